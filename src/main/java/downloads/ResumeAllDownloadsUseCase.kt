package downloads

import app.download.control.FetchHolder
import app.download.control.resumeAllDownloads
import kotlinx.coroutines.flow.flow

/**
 * Holds a single FetchHolder; invoke emits the one outcome of resumeAllDownloads.
 */
class ResumeAllDownloadsUseCase(
    val downloadManagerRepository: FetchHolder,
) {
    operator fun invoke(downloadIds: List<Int>) = flow { emit(resumeAllDownloads(downloadManagerRepository, downloadIds)) }
}
