package downloads

import app.download.control.FetchHolder
import app.download.control.pauseAllDownloads
import kotlinx.coroutines.flow.flow

/**
 * Holds a single FetchHolder; invoke emits the one outcome of pauseAllDownloads.
 */
class PauseAllDownloadsUseCase(
    val downloadManagerRepository: FetchHolder,
) {
    operator fun invoke(downloadIds: List<Int>) = flow { emit(pauseAllDownloads(downloadManagerRepository, downloadIds)) }
}
