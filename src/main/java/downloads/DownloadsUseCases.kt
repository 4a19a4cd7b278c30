package downloads

import app.di.providers.ChildrenRepositoryProvider
import dagger.Lazy

/**
 * Sixteen Lazy values are bundled here, each the lazy use case the downloads screen calls, and data
 * class equality compares all sixteen with their own equals.
 */
data class DownloadsUseCases(
    val getChildrenUseCase: Lazy<ChildrenRepositoryProvider>,
    val getWatchAndDownloadHistoryUseCase: Lazy<RepositoryHolder>,
    val getDownloadQueueUseCase: Lazy<DownloadQueueRepositoryHolder>,
    val getDownloadHistoryUseCase: Lazy<DownloadHistoryRepositoryHolder>,
    val observeDownloadQueueUseCase: Lazy<ObserveDownloadQueueUseCase>,
    val resumeDownloadUseCase: Lazy<ResumeDownloadUseCase>,
    val pauseDownloadUseCase: Lazy<PauseDownloadUseCase>,
    val cancelDownloadUseCase: Lazy<CancelDownloadUseCase>,
    val retryDownloadUseCase: Lazy<RetryDownloadUseCase>,
    val resumeAllDownloadsUseCase: Lazy<ResumeAllDownloadsUseCase>,
    val pauseAllDownloadsUseCase: Lazy<PauseAllDownloadsUseCase>,
    val cancelAllDownloadsUseCase: Lazy<CancelAllDownloadsUseCase>,
    val getReadExternalStoragePermissionCountUseCase: Lazy<PermissionsDataStoreHolder>,
    val storeReadExternalStoragePermissionCountUseCase: Lazy<StoreReadExternalStoragePermissionCountUseCase>,
    val checkPlayDownloadedFileRequirementsUseCase: Lazy<CheckPlayDownloadedFileRequirementsUseCase>,
    val storeVideoPlayerMediaItemsUseCase: Lazy<StoreVideoPlayerMediaItemsUseCase>,
)
