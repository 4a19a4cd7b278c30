package downloads

import app.download.control.FetchHolder

/**
 * Holds a single FetchHolder and defines no behaviour of its own.
 */
class CancelAllDownloadsUseCase(
    val downloadManagerRepository: FetchHolder,
)
