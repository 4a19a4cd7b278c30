package downloads

import app.download.control.FetchHolder
import app.download.control.retryDownload
import kotlinx.coroutines.flow.flow

/**
 * Holds a single FetchHolder; invoke emits the one outcome of retryDownload.
 */
class RetryDownloadUseCase(
    val downloadManagerRepository: FetchHolder,
) {
    operator fun invoke(downloadId: Int) = flow { emit(retryDownload(downloadManagerRepository, downloadId)) }
}
