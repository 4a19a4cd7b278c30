/*
 * Serializable model of one announcement; title and content may be missing, the Jalali creation
 * date may not.
 */
package announcements.data.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AnnouncementDto(
    val id: String,
    val title: String? = null,
    val content: String? = null,
    @SerialName("created_at_jalali")
    val createdAtJalali: String,
)
