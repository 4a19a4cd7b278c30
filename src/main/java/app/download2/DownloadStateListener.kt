/*
 * Acts as a download status listener that writes each state change to the database and forwards it
 * to a fetch listener, or as a provider that hands out one queued downloader per id. Which role
 * works depends on the constructor: the two fields hold a database and a notifier in one case, and
 * a map and a queue in the other. Each member casts them to the type it needs. Once stopped is
 * set, every callback returns before it touches the database or the listener.
 */
package app.download2

import app.database.DatabaseManager
import app.defaults.FetchDefaults
import app.downloader.Downloader
import app.downloader.DownloaderProvider
import app.fetch.DownloadError
import app.fetch.DownloadStatus
import app.fetch.FetchListener
import app.network.pipeline.DownloadBlock
import app.notify.FetchNotifier
import app.storage.DownloadInfo
import app.storage.SynchronizedDatabase
import app.worker.QueuedDownloader
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.LinkedBlockingQueue

class DownloadStateListener : DownloaderProvider {

    /**
     * Volatile because callbacks may read it on threads other than the one that sets it.
     */
    @Volatile
    var stopped : Boolean

    /**
     * This holds a DatabaseManager or a ConcurrentHashMap, depending on the constructor, and each
     * member casts it to the type it needs.
     */
    val downloaderMap : Any

    val fetchListener : Any

    /**
     * Only objects built here can take the status callbacks. getDownloader would fail its map cast
     * on them.
     */
    constructor(database: DatabaseManager, fetchListener: FetchNotifier) {
        this.downloaderMap = database
        this.fetchListener = fetchListener
        stopped = false
    }

    /**
     * Only objects built here can serve getDownloader. The status callbacks would fail their
     * database and listener casts on them.
     */
    constructor(){
        this.stopped = false
        this.downloaderMap  = ConcurrentHashMap<String, QueuedDownloader>()
        this.fetchListener  = LinkedBlockingQueue<Any>()
    }
    /**
     * The COMPLETED status is saved before the listener is told, so a listener that reads the
     * database sees the final state.
     */
    fun onCompleted(download: DownloadInfo) {

          if (stopped) {
              return
          } else {
              download.status = DownloadStatus.COMPLETED
              (downloaderMap as DatabaseManager).update(download)
              (fetchListener as FetchListener).onCompleted(download)
          }
    }

    fun onDownloadBlockStarted(download: DownloadInfo, downloadBlock: DownloadBlock, totalBlocks: Int) {
        if (this.stopped) {
            return;
        }
        (this.fetchListener as FetchListener).onDownloadBlockUpdated(download, downloadBlock, totalBlocks);
    }

    // Requeues on a lost connection; otherwise retries up to three times before failing.
    fun onError(download: DownloadInfo, error: DownloadError?, throwable: Exception?) {
        if (this.stopped) {
            return;
        }
        // For example, a download with 2 auto retries is raised to 3 and requeued with its error
        // cleared. At 3 it is marked FAILED, and the listener receives onError with the error and
        // throwable that were passed in.
        if (download.error == DownloadError.NO_NETWORK_CONNECTION) {
            download.status = DownloadStatus.QUEUED;
            download.setError(FetchDefaults.noError);
            (this.downloaderMap as DatabaseManager).update(download);
            (this.fetchListener as FetchListener).onQueued(download, true);
        } else if (download.autoRetryAttempts < 3) {
            download.autoRetryAttempts++;
            download.status = DownloadStatus.QUEUED;
            download.setError(FetchDefaults.noError);
            (this.downloaderMap as DatabaseManager).update(download);
            (this.fetchListener as FetchListener).onQueued(download, true);
        } else {
            download.status = DownloadStatus.FAILED;
            (this.downloaderMap as DatabaseManager).update(download);
            (this.fetchListener as FetchListener).onError(download, error, throwable);
        }
    }

    fun onProgress(download: DownloadInfo, etaInMilliSeconds: Long, downloadedBytesPerSecond: Long) {
        if (this.stopped) {
            return;
        }
        (this.fetchListener as FetchListener).onProgress(download, etaInMilliSeconds, downloadedBytesPerSecond);
    }

    fun onDownloadingWithList(download: DownloadInfo, downloadBlocks: List<*>, totalBlocks: Int) {
        if (this.stopped) {
            return;
        }
        download.status = DownloadStatus.DOWNLOADING;
        (this.downloaderMap as DatabaseManager).update(download);
        (this.fetchListener as FetchListener).onStarted(download, downloadBlocks, totalBlocks);
    }

    fun onDownloading(download: DownloadInfo) {
        if (this.stopped) {
            return;
        }
        download.status = DownloadStatus.DOWNLOADING;
        // Only the status is written, under the synchronized database's lock, and the listener is
        // not notified here, unlike onDownloadingWithList.
        val database = (this.downloaderMap as DatabaseManager).storage as SynchronizedDatabase
        synchronized(database.lock) {
            database.database.updateStatus(download)
        }
    }



    /**
     * Synchronized so the check and insert happen as one step: two callers asking for the same id
     * get the same downloader and never create two.
     */
    @Synchronized
    override fun getDownloader(id: String): Downloader {
        @Suppress("UNCHECKED_CAST")
        val downloaders = downloaderMap as ConcurrentHashMap<String, QueuedDownloader>
        var downloader: QueuedDownloader? = downloaders[id]
        if (downloader == null) {
            @Suppress("UNCHECKED_CAST")
            downloader = QueuedDownloader(id, fetchListener as LinkedBlockingQueue<Any>, stopped)
            downloaders[id] = downloader
        }
        return downloader
    }
}
