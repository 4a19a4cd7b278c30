/*
 * Serializable error details of a 422 reply: "body" and "attach" each map to a list of strings,
 * and each defaults to null when absent.
 */
package conversation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.gartafen.dozabanesho.feature_support.support_conversation.data.remote.ReplyToTicket422ErrorsDto")
data class ReplyToTicket422ErrorsDto(
    @SerialName("body")
    val bodyErrors: List<String>? = null,
    @SerialName("attach")
    val attachmentErrors: List<String>? = null
)
