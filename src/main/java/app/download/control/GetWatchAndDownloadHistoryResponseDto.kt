/*
 * Maps a response's "data" list of download history cartoons, decoding to null when that key is
 * absent.
 */
package app.download.control

import app.download.history.DownloadHistoryCartoonDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The class-level serial name replaces the Kotlin qualified name in this type's descriptor.
 */
@Serializable
@SerialName("com.gartafen.dozabanesho.feature_downloads.data.repositories.GetWatchAndDownloadHistoryResponseDto")
data class GetWatchAndDownloadHistoryResponseDto(
    @SerialName("data")
    val cartoonDtos: List<DownloadHistoryCartoonDto>? = null
)
