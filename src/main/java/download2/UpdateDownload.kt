/*
 * Wraps one DownloadFile, the updated download, as a DownloadAction.
 */
package download2

data class UpdateDownload(
    val updatedDownload: DownloadFile
): DownloadAction
