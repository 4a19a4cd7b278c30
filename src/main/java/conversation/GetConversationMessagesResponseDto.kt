/*
 * Serializable response wrapper whose JSON field "data" decodes into a list of MessageDto; the
 * field has no default, so it must be present.
 */
package conversation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.gartafen.dozabanesho.feature_support.support_conversation.data.remote.GetConversationMessagesResponseDto")
data class GetConversationMessagesResponseDto(
    @SerialName("data")
    val messageDtos: List<MessageDto>
)
