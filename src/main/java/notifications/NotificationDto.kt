/*
 * Maps one notification JSON object: only "id" is required, any other missing field decodes as
 * null, and "is_read" is read as an integer rather than a Boolean.
 */
package notifications

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.gartafen.dozabanesho.feature_notifications.data.remote.NotificationDto")
data class NotificationDto(
    @SerialName("id")
    val id: String,

    @SerialName("related_table")
    val type: String? = null,

    @SerialName("content")
    val content: String? = null,

    @SerialName("url")
    val contentUrl: String? = null,

    @SerialName("is_read")
    val isRead: Int? = null
)
