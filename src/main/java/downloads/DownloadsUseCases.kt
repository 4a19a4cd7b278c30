package downloads

import iu.a_2

/**
 * Sixteen a_2<*> values are bundled here. The star projection drops each type argument, and data
 * class equality compares all sixteen with their own equals.
 */
data class DownloadsUseCases(
    val getChildrenUseCase: a_2<*>,
    val getWatchAndDownloadHistoryUseCase: a_2<*>,
    val getDownloadQueueUseCase: a_2<*>,
    val getDownloadHistoryUseCase: a_2<*>,
    val observeDownloadQueueUseCase: a_2<*>,
    val resumeDownloadUseCase: a_2<*>,
    val pauseDownloadUseCase: a_2<*>,
    val cancelDownloadUseCase: a_2<*>,
    val retryDownloadUseCase: a_2<*>,
    val resumeAllDownloadsUseCase: a_2<*>,
    val pauseAllDownloadsUseCase: a_2<*>,
    val cancelAllDownloadsUseCase: a_2<*>,
    val getReadExternalStoragePermissionCountUseCase: a_2<*>,
    val storeReadExternalStoragePermissionCountUseCase: a_2<*>,
    val checkPlayDownloadedFileRequirementsUseCase: a_2<*>,
    val storeVideoPlayerMediaItemsUseCase: a_2<*>,
)
