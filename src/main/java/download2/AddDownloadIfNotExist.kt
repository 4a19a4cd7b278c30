/*
 * Wraps one DownloadFile, the new download, as a DownloadAction.
 */
package download2

data class AddDownloadIfNotExist(
    val newDownload: DownloadFile
): DownloadAction
