package downloads

import app.di.providers.ChildrenRepositoryProvider
import iu.a_2

/**
 * Sixteen a_2 values are bundled here, each the lazy use case the downloads screen calls, and data
 * class equality compares all sixteen with their own equals.
 */
data class DownloadsUseCases(
    val getChildrenUseCase: a_2<ChildrenRepositoryProvider>,
    val getWatchAndDownloadHistoryUseCase: a_2<RepositoryHolder>,
    val getDownloadQueueUseCase: a_2<DownloadQueueRepositoryHolder>,
    val getDownloadHistoryUseCase: a_2<DownloadHistoryRepositoryHolder>,
    val observeDownloadQueueUseCase: a_2<ObserveDownloadQueueUseCase>,
    val resumeDownloadUseCase: a_2<ResumeDownloadUseCase>,
    val pauseDownloadUseCase: a_2<PauseDownloadUseCase>,
    val cancelDownloadUseCase: a_2<CancelDownloadUseCase>,
    val retryDownloadUseCase: a_2<RetryDownloadUseCase>,
    val resumeAllDownloadsUseCase: a_2<ResumeAllDownloadsUseCase>,
    val pauseAllDownloadsUseCase: a_2<PauseAllDownloadsUseCase>,
    val cancelAllDownloadsUseCase: a_2<CancelAllDownloadsUseCase>,
    val getReadExternalStoragePermissionCountUseCase: a_2<PermissionsDataStoreHolder>,
    val storeReadExternalStoragePermissionCountUseCase: a_2<StoreReadExternalStoragePermissionCountUseCase>,
    val checkPlayDownloadedFileRequirementsUseCase: a_2<CheckPlayDownloadedFileRequirementsUseCase>,
    val storeVideoPlayerMediaItemsUseCase: a_2<StoreVideoPlayerMediaItemsUseCase>,
)
