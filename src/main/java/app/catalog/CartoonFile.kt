/*
 * Holds one playable cartoon file: its metadata, media and subtitle URLs, and loading flags for
 * each action, plus a helper that totals the runtime parts.
 */
package app.catalog

import app.event.UiText
import cartoon.details.Season

data class CartoonFile(
    val id: Int,
    val title: String,
    val season: Season?,
    val episodeNumber: Int?,
    val thumbnailUrl: String,
    val runtimeHours: Int,
    val runtimeMinutes: Int,
    val runtimeSeconds: Int,
    val language: String,
    val isFree: Boolean,
    val fileSize: UiText,
    val fileUrl: String?,
    val originalSubtitleUrl: String?,
    val farsiSubtitleUrl: String?,
    val isPlayLoading: Boolean,
    val isDownloadLoading: Boolean,
    val isOriginalSubtitleLoading: Boolean,
    val isFarsiSubtitleLoading: Boolean
) {

    /**
     * Converts the three runtime parts to seconds. For example, 1 h 2 min 3 s gives 3600 + 120 + 3
     * = 3723.
     */
    fun durationInSeconds(): Int {
        return (runtimeHours * 60 * 60) + (runtimeMinutes * 60) + runtimeSeconds
    }

}
