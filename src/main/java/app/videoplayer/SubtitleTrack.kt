/*
 * Describes the subtitle tracks of the playing item: their kind and whether each is selected.
 */
package app.videoplayer

/**
 * The kind of a subtitle text track, read from the label the player's media items give it
 * ("original_sub", "farsi_sub"); any other label is MISCELLANEOUS.
 */
enum class SubtitleType {
    ORIGINAL,
    FARSI,
    /**
     * The fallback for every other label.
     */
    MISCELLANEOUS
}

/**
 * One subtitle track of the current media item, as the player lists it.
 */
data class SubtitleTrack(
    val isSelected: Boolean,
    val type: SubtitleType
)
