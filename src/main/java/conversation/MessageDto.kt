package conversation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One message of a support conversation as the backend sends it: the attachment url is absent
 * when the message has none; created_at is the ISO-8601 moment it was sent.
 */
@Serializable
data class MessageDto(
    val id: Int,
    val body: String,
    @SerialName("attach_url") val attachUrl: String? = null,
    @SerialName("is_admin") val isAdmin: Boolean = false,
    @SerialName("created_at") val createdAt: String,
)
