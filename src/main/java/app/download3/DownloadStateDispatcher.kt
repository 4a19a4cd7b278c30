/*
 * Turns a batch of download changes into one update task. postDownloadsUpdate gets the current
 * download list, the download that changed (or null) and a DownloadReason. For every reason except
 * DOWNLOAD_BLOCK_UPDATED, it wraps this dispatcher, the list, the reason and the download in a
 * DownloadsUpdateTask and posts it to FetchRegistry.mainHandler. The update is then handled when
 * that handler runs it, not inside this call.
 */
package app.download3

import ag.DownloadStatus
import app.coroutine.DownloadsUpdateTask
import bg.Download
import download.FetchRegistry
import jg.DownloadReason

class DownloadStateDispatcher {
    val pendingDownloads = mutableSetOf<Download>()

    fun postDownloadsUpdate(
        downloads: List<Download>,
        download: Download?,
        reason: DownloadReason,
    ) {
        val queuedDownloads = downloads.filter { it.status == DownloadStatus.QUEUED }
        val addedDownloads = downloads.filter { it.status == DownloadStatus.ADDED }
        val pausedDownloads = downloads.filter { it.status == DownloadStatus.PAUSED }
        val downloadingDownloads = downloads.filter { it.status == DownloadStatus.DOWNLOADING }
        val completedDownloads = downloads.filter { it.status == DownloadStatus.COMPLETED }
        val cancelledDownloads = downloads.filter { it.status == DownloadStatus.CANCELLED }
        val failedDownloads = downloads.filter { it.status == DownloadStatus.FAILED }
        val deletedDownloads = downloads.filter { it.status == DownloadStatus.DELETED }
        val removedDownloads = downloads.filter { it.status == DownloadStatus.REMOVED }
        // Block-level updates stop here: no task is posted, so nothing downstream hears about them
        // from this method.
        if (reason != DownloadReason.DOWNLOAD_BLOCK_UPDATED) {
            FetchRegistry.mainHandler.post(
                DownloadsUpdateTask(
                    this,
                    downloads,
                    reason,
                    download,
                ),
            )
        }
    }
}
