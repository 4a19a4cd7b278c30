/*
 * Decodes a notifications response whose JSON "data" array becomes the list of NotificationDto
 * entries.
 */
package notifications

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.gartafen.dozabanesho.feature_notifications.data.remote.GetNotificationsResponseDto")
data class GetNotificationsResponseDto(
    @SerialName("data")
    val notificationDtos: List<NotificationDto>
)
