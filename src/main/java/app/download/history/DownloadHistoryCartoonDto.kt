/*
 * Serializable record of one downloaded cartoon in the download history, mapping the snake_case
 * keys onto Kotlin property names.
 */
package app.download.history

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id and content_id are required; every other field defaults to null, so decoding accepts
 * data that leaves those keys out.
 */
@Serializable
data class DownloadHistoryCartoonDto(
    val id: String,

    @SerialName("content_id")
    val cartoonId: String,

    val title: String? = null,

    @SerialName("file_title")
    val fileTitle: String? = null,

    @SerialName("picture_url")
    val posterUrl: String? = null,

    @SerialName("file_picture_url")
    val thumbnailUrl: String? = null,

    @SerialName("has_subtitle")
    val hasSubtitle: Boolean? = null,

    @SerialName("language")
    val languageTitle: String? = null,

    @SerialName("full_name")
    val childName: String? = null
)
