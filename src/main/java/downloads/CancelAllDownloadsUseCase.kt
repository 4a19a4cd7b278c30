package downloads

import app.download.control.FetchHolder
import app.download.control.cancelAllDownloads
import kotlinx.coroutines.flow.flow

/**
 * Holds a single FetchHolder; invoke emits the one outcome of cancelAllDownloads.
 */
class CancelAllDownloadsUseCase(
    val downloadManagerRepository: FetchHolder,
) {
    operator fun invoke(downloadIds: List<Int>) = flow { emit(cancelAllDownloads(downloadManagerRepository, downloadIds)) }
}
