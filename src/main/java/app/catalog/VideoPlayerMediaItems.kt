/*
 * Holds a playback list and the index to start at; the list may be null.
 */
package app.catalog

data class VideoPlayerMediaItems(
    val initialMediaItemIndex: Int,
    val files: List<VideoPlayerFile>?
)
