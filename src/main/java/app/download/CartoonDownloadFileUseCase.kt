/*
 * Stores an AddFileToDownloadHistoryRepository privately and declares no methods or body.
 */
package app.download

import app.cartoon.download.AddFileToDownloadHistoryRepository

class DownloadCartoonFileUseCase(
    private val downloadCartoonFileRepository: AddFileToDownloadHistoryRepository,
)
