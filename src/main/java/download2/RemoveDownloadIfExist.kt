/*
 * Wraps one DownloadFile, the download to remove, as a DownloadAction.
 */
package download2

data class RemoveDownloadIfExist(
    val download: DownloadFile
): DownloadAction
