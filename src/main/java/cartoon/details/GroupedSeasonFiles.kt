/*
 * Episode files under an optional season, with play-all and download-all loading flags.
 */
package cartoon.details

data class GroupedSeasonFiles(
    val season: Season?,
    val episodeFiles: List<Any>,
    val isPlayAllEpisodesLoading: Boolean = false,
    val isDownloadAllEpisodesLoading: Boolean
)
