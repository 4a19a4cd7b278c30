package downloads

import app.download.control.WatchDownloadHistoryFetcher

/**
 * Wraps one WatchDownloadHistoryFetcher instance and adds no behaviour of its own.
 */
class RepositoryHolder(
    val repository: WatchDownloadHistoryFetcher,
)
