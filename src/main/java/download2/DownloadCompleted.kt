/*
 * Wraps one DownloadFile, the completed download, as a DownloadAction.
 */
package download2

data class DownloadCompleted(
    val completedDownload: DownloadFile
): DownloadAction
