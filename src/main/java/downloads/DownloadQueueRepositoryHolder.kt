package downloads

import app.download.control.DownloadUseCases

/**
 * Wraps one DownloadUseCases instance and adds no behaviour of its own.
 */
class DownloadQueueRepositoryHolder(
    val downloadQueueRepository: DownloadUseCases,
)
