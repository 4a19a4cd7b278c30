/*
 * Holds one DownloadUseCases instance and declares no methods itself.
 */
package downloads

import app.download.control.DownloadUseCases

class ObserveDownloadQueueUseCase(
    val downloadQueueRepository: DownloadUseCases,
)
