package downloads

import app.download.control.FetchHolder
import app.download.control.pauseDownload
import kotlinx.coroutines.flow.flow

/**
 * Holds a single FetchHolder; invoke emits the one outcome of pauseDownload.
 */
class PauseDownloadUseCase(
    val downloadManagerRepository: FetchHolder,
) {
    operator fun invoke(downloadId: Int) = flow { emit(pauseDownload(downloadManagerRepository, downloadId)) }
}
