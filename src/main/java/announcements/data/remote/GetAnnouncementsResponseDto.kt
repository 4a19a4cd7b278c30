/*
 * Wraps the announcement list, read from the JSON field named data.
 */
package announcements.data.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetAnnouncementsResponseDto(
    @SerialName("data")
    val announcementDtos: List<AnnouncementDto>,
)
