/*
 * Serializable 422 reply envelope; the optional "errors" object decodes into
 * ReplyToTicket422ErrorsDto and is null when missing.
 */
package conversation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.gartafen.dozabanesho.feature_support.support_conversation.data.remote.ReplyToTicket422ResponseDto")
data class ReplyToTicket422ResponseDto(
    @SerialName("errors")
    val errorsDto: ReplyToTicket422ErrorsDto? = null
)
