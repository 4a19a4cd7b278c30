package download2

/**
 * A change to the download queue: AddDownloadIfNotExist, UpdateDownload, DownloadCompleted,
 * RemoveDownloadIfExist, each carrying a DownloadFile snapshot.
 */
sealed interface DownloadAction
