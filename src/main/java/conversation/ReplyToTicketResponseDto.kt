/*
 * Serializable reply result with an optional "success" flag and "message" text; both default to
 * null, so an empty JSON object still decodes.
 */
package conversation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.gartafen.dozabanesho.feature_support.support_conversation.data.remote.ReplyToTicketResponseDto")
data class ReplyToTicketResponseDto(
    @SerialName("success")
    val isSuccess: Boolean? = null,
    @SerialName("message")
    val message: String? = null
)
