package downloads

import app.download.control.FetchHolder
import app.download.control.resumeDownload
import kotlinx.coroutines.flow.flow

/**
 * Holds a single FetchHolder; invoke emits the one outcome of resumeDownload.
 */
class ResumeDownloadUseCase(
    val downloadManagerRepository: FetchHolder,
) {
    operator fun invoke(downloadId: Int) = flow { emit(resumeDownload(downloadManagerRepository, downloadId)) }
}
