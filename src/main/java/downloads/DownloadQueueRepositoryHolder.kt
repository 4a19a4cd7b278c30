package downloads

import app.download.control.DownloadUseCases
import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.Error
import com.tonyodev.fetch2.Fetch
import com.tonyodev.fetch2.FetchListener
import com.tonyodev.fetch2.Status
import com.tonyodev.fetch2core.DownloadBlock
import download2.DownloadFile
import download2.DownloadType
import java.io.File
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * Wraps one DownloadUseCases instance; invoke emits the downloads Fetch holds now, and again on
 * every change Fetch reports, until the collection ends. Removed, deleted and cancelled downloads
 * are left out.
 */
class DownloadQueueRepositoryHolder(
    val downloadQueueRepository: DownloadUseCases,
) {
    operator fun invoke(): Flow<List<DownloadFile>> = callbackFlow {
        val fetch = downloadQueueRepository.fetch.get() as Fetch
        val read = { fetch.getDownloads { downloads -> trySend(downloads.mapNotNull { it.toDownloadFile() }) } }
        // Every callback re-reads the whole list; block updates change nothing the list shows.
        val listener = object : FetchListener {
            override fun onAdded(download: Download) { read() }
            override fun onQueued(download: Download, waitingOnNetwork: Boolean) { read() }
            override fun onWaitingNetwork(download: Download) { read() }
            override fun onCompleted(download: Download) { read() }
            override fun onError(download: Download, error: Error, throwable: Throwable?) { read() }
            override fun onDownloadBlockUpdated(download: Download, downloadBlock: DownloadBlock, totalBlocks: Int) {}
            override fun onStarted(download: Download, downloadBlocks: List<DownloadBlock>, totalBlocks: Int) { read() }
            override fun onProgress(download: Download, etaInMilliSeconds: Long, downloadedBytesPerSecond: Long) { read() }
            override fun onPaused(download: Download) { read() }
            override fun onResumed(download: Download) { read() }
            override fun onCancelled(download: Download) { read() }
            override fun onRemoved(download: Download) { read() }
            override fun onDeleted(download: Download) { read() }
        }
        fetch.addListener(listener)
        read()
        awaitClose { fetch.removeListener(listener) }
    }
}

/** A subtitle file (.srt, .vtt, .ass) is a SUBTITLE, any other file a VIDEO. */
internal fun Download.toDownloadFile(): DownloadFile? {
    if (status == Status.REMOVED || status == Status.DELETED || status == Status.CANCELLED) return null
    val name = File(file).name
    return DownloadFile(
        id = id,
        status = status,
        fileName = name,
        url = url,
        filePath = file,
        downloadedBytes = downloaded,
        totalBytes = total,
        downloadedPercentage = progress.coerceAtLeast(0).toFloat(),
        type = if (name.substringAfterLast('.', "").lowercase() in setOf("srt", "vtt", "ass")) DownloadType.SUBTITLE else DownloadType.VIDEO,
    )
}
