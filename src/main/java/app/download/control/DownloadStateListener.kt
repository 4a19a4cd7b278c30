package app.download.control

import app.coroutines.AvailableState
import app.events.EventSource
import app.ui5.toDownloadItem
import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.Error
import com.tonyodev.fetch2.FetchListener
import com.tonyodev.fetch2core.DownloadBlock
import download2.AddDownloadIfNotExist
import download2.DownloadCompleted
import download2.RemoveDownloadIfExist
import download2.UpdateDownload

/**
 * Events flow only after this listener is registered on a Fetch instance. A file reader provider
 * of another type makes every callback throw ClassCastException.
 */
class DownloadStateListener(
    private val emitter: EventSource,
    private val dependencies: DownloadUseCases,
) : FetchListener {
    /**
     * The error and throwable are not passed on; only the converted item carries the download's
     * state.
     */
    override fun onError(download: Download, error: Error, throwable: Throwable?) {
        emitter.emit(
            UpdateDownload(
                download.toDownloadItem((dependencies.fileReader.get() as AvailableState))
            )
        )
    }

    /**
     * Called repeatedly during a transfer. Each call builds a fresh item, and the ETA and speed
     * arguments go unused.
     */
    override fun onProgress(download: Download, etaInMilliSeconds: Long, downloadedBytesPerSecond: Long) {
        val item = download.toDownloadItem(dependencies.fileReader.get() as AvailableState)
        item.let {
            emitter.emit(UpdateDownload(it))
        }
    }

    override fun onAdded(download: Download) {
        val item = download.toDownloadItem(dependencies.fileReader.get() as AvailableState)
        item.let {
            emitter.emit(RemoveDownloadIfExist(it))
        }
    }

    override fun onWaitingNetwork(download: Download) {
        val item = download.toDownloadItem(dependencies.fileReader.get() as AvailableState)
        item.let {
            emitter.emit(RemoveDownloadIfExist(it))
        }
    }

    override fun onCompleted(download: Download) {
        val item = download.toDownloadItem(dependencies.fileReader.get() as AvailableState)
        item.let {
            emitter.emit(AddDownloadIfNotExist(it))
        }
    }

    override fun onDeleted(download: Download) {
        val item = download.toDownloadItem(dependencies.fileReader.get() as AvailableState)
        item.let {
            emitter.emit(UpdateDownload(it))
        }
    }

    override fun onStarted(download: Download, downloadBlocks: List<DownloadBlock>, totalBlocks: Int) {
        val item = download.toDownloadItem(dependencies.fileReader.get() as AvailableState)
        item.let {
            emitter.emit(AddDownloadIfNotExist(it))
        }
    }

    override fun onPaused(download: Download) {
        val item = download.toDownloadItem(dependencies.fileReader.get() as AvailableState)
        item.let {
            emitter.emit(AddDownloadIfNotExist(it))
        }
    }

    override fun onRemoved(download: Download) {
        val item = download.toDownloadItem(dependencies.fileReader.get() as AvailableState)
        item.let {
            emitter.emit(RemoveDownloadIfExist(it))
        }
    }

    /**
     * Per-block updates emit nothing, so progress reaches the list only through onProgress.
     */
    override fun onDownloadBlockUpdated(download: Download, downloadBlock: DownloadBlock, totalBlocks: Int) {
    }

    /**
     * waitingOnNetwork is not read, so a queued download is added the same way either way.
     */
    override fun onQueued(download: Download, waitingOnNetwork: Boolean) {
        val item = download.toDownloadItem(dependencies.fileReader.get() as AvailableState)
        item.let {
            emitter.emit(AddDownloadIfNotExist(it))
        }
    }

    override fun onResumed(download: Download) {
        val item = download.toDownloadItem(dependencies.fileReader.get() as AvailableState)
        item.let {
            emitter.emit(UpdateDownload(it))
        }
    }

    /**
     * This is the only callback that emits DownloadCompleted.
     */
    override fun onCancelled(download: Download) {
        val item = download.toDownloadItem(dependencies.fileReader.get() as AvailableState)
        item.let {
            emitter.emit(DownloadCompleted(it))
        }
    }
}
