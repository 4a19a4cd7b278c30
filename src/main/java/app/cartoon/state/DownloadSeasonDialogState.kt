/*
 * Data for the season download dialog, with the total runtime in seconds.
 */
package app.cartoon.state

data class DownloadSeasonDialogState(
    val cartoonId: String,
    val totalSeasonRuntimeInSeconds: Int
)
