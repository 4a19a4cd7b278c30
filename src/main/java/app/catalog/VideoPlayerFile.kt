/*
 * Serializable playable entry with runtime split into hour, minute and second fields, nullable
 * subtitle URLs, and a millisecond watch position defaulting to 0.
 */
package app.catalog

import kotlinx.serialization.Serializable

@Serializable
data class VideoPlayerFile(
    val id: Int,
    val title: String,
    val runtimeHours: Int,
    val runtimeMinutes: Int,
    val runtimeSeconds: Int,
    val isFree: Boolean,
    val fileUrl: String,
    val originalSubtitleUrl: String?,
    val farsiSubtitleUrl: String?,
    val watchedTimeInMs: Long = 0
)
