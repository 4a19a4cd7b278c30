package downloads

import app.download.control.WatchDownloadHistoryFetcher
import app.catalog.Child
import app.catalog.SuccessResult
import kotlinx.coroutines.flow.flow

/**
 * Wraps one WatchDownloadHistoryFetcher; invoke emits the first page of the download history of
 * [currentChild] (of all children when null), an empty list when the request fails.
 */
class RepositoryHolder(
    val repository: WatchDownloadHistoryFetcher,
) {
    operator fun invoke(currentChild: Child? = null) = flow {
        val result = repository.fetchWatchDownloadHistory(1, currentChild)
        emit(if (result is SuccessResult) result.data else emptyList())
    }
}
