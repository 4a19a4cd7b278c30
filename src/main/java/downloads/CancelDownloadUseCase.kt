package downloads

import app.download.control.FetchHolder
import app.download.control.cancelDownload
import kotlinx.coroutines.flow.flow

/**
 * Holds a single FetchHolder; invoke emits the one outcome of cancelDownload.
 */
class CancelDownloadUseCase(
    val downloadManagerRepository: FetchHolder,
) {
    operator fun invoke(downloadId: Int) = flow { emit(cancelDownload(downloadManagerRepository, downloadId)) }
}
