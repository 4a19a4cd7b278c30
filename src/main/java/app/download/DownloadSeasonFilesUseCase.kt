/*
 * Passes a season download request for a cartoon ID, which may be null, to
 * DownloadDependencies.downloadSeasonFiles.
 */
package app.download

import app.cartoon.download.DownloadDependencies

class DownloadSeasonFilesUseCase(private val downloadSeasonFilesRepository: DownloadDependencies) {
    suspend fun downloadSeasonFiles(cartoonId: String?) =
        downloadSeasonFilesRepository.downloadSeasonFiles(cartoonId)
}
