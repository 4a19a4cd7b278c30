// Stand-in for the Fetch2 download library (not served by Maven): a working download queue. Each
// download is fetched over HttpURLConnection into its file, up to concurrentLimit at a time, higher
// priority first; a paused or failed download resumes from the bytes already in its file (Range
// request). State and progress are kept in memory; listeners, callbacks and [onUpdate] (told of every
// change) run on [handler]'s thread.
package com.tonyodev.fetch2

import android.os.Handler
import com.tonyodev.fetch2core.DownloadBlock
import com.tonyodev.fetch2core.Func
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

open class FetchImpl(
    private val handler: Handler,
    private val openConnection: (Request) -> HttpURLConnection,
    private val concurrentLimit: Int = 1,
    private val onUpdate: (Download) -> Unit = {},
) : Fetch {

    private class Info(override val request: Request) : Download {
        override val id get() = request.id
        override val url get() = request.url
        override val file get() = request.file
        override val group get() = request.groupId
        override val priority get() = request.priority
        @Volatile override var status = Status.NONE
        @Volatile override var error = Error.NONE
        @Volatile override var downloaded = 0L
        @Volatile override var total = -1L
        override val progress get() = if (total > 0) ((downloaded * 100) / total).toInt() else -1
        val created = System.nanoTime()
        override fun toString() = "Download(id=$id, status=$status, $downloaded/$total, file=$file)"
    }

    private class Block(override val downloadId: Int, override val endByte: Long, override val downloadedBytes: Long) : DownloadBlock {
        override val blockPosition = 0
        override val startByte = 0L
    }

    private val lock = Any()
    private val downloads = LinkedHashMap<Int, Info>()
    private val active = HashSet<Int>()
    private val listeners = LinkedHashSet<FetchListener>()
    private val executor: ExecutorService = Executors.newCachedThreadPool()

    private fun notify(download: Download, block: (FetchListener) -> Unit) {
        val current = synchronized(lock) { listeners.toList() }
        handler.post {
            current.forEach(block)
            onUpdate(download)
        }
    }

    private fun infos(ids: List<Int>) = synchronized(lock) { ids.mapNotNull { downloads[it] } }

    override fun enqueue(request: Request, func: Func<Request>?, func2: Func<Error>?): Fetch {
        val info = Info(request)
        synchronized(lock) {
            val existing = downloads[request.id] ?: downloads.values.firstOrNull { it.file == request.file }
            if (existing != null) {
                // In this stub every enqueue action other than DO_NOT_ENQUEUE_IF_EXISTING replaces
                // the download that has the same id or file, unlike Fetch2, whose
                // INCREMENT_FILE_NAME action keeps the existing download and stores the new one
                // under an incremented file name.
                if (request.enqueueAction == EnqueueAction.DO_NOT_ENQUEUE_IF_EXISTING) {
                    val error = if (existing.id == request.id) Error.REQUEST_WITH_ID_ALREADY_EXIST else Error.REQUEST_WITH_FILE_PATH_ALREADY_EXIST
                    handler.post { func2?.call(error) }
                    return this
                }
                existing.status = Status.REMOVED
                downloads.remove(existing.id)
            }
            info.status = if (request.downloadOnEnqueue) Status.QUEUED else Status.ADDED
            downloads[info.id] = info
        }
        notify(info) { it.onAdded(info) }
        if (info.status == Status.QUEUED) notify(info) { it.onQueued(info, false) }
        handler.post { func?.call(request) }
        startNext()
        return this
    }

    override fun pause(id: Int) = pause(listOf(id))
    override fun pause(ids: List<Int>): Fetch {
        for (info in infos(ids)) {
            if (info.status == Status.QUEUED || info.status == Status.DOWNLOADING || info.status == Status.ADDED) {
                info.status = Status.PAUSED
                notify(info) { it.onPaused(info) }
            }
        }
        return this
    }

    override fun resume(id: Int) = resume(listOf(id))
    override fun resume(ids: List<Int>): Fetch {
        for (info in infos(ids)) {
            if (info.status == Status.PAUSED || info.status == Status.ADDED) {
                info.status = Status.QUEUED
                notify(info) { it.onResumed(info) }
                notify(info) { it.onQueued(info, false) }
            }
        }
        startNext()
        return this
    }

    override fun cancel(id: Int) = cancel(listOf(id))
    override fun cancel(ids: List<Int>): Fetch {
        for (info in infos(ids)) {
            if (info.status != Status.COMPLETED && info.status != Status.CANCELLED) {
                info.status = Status.CANCELLED
                notify(info) { it.onCancelled(info) }
            }
        }
        return this
    }

    override fun retry(id: Int) = retry(listOf(id))
    override fun retry(ids: List<Int>): Fetch {
        for (info in infos(ids)) {
            if (info.status == Status.FAILED || info.status == Status.CANCELLED) {
                info.status = Status.QUEUED
                info.error = Error.NONE
                notify(info) { it.onQueued(info, false) }
            }
        }
        startNext()
        return this
    }

    override fun remove(id: Int) = remove(listOf(id))
    override fun remove(ids: List<Int>): Fetch {
        for (info in infos(ids)) {
            synchronized(lock) {
                downloads.remove(info.id)
            }
            info.status = Status.REMOVED
            notify(info) { it.onRemoved(info) }
        }
        return this
    }

    override fun delete(id: Int) = delete(listOf(id))
    override fun delete(ids: List<Int>): Fetch {
        for (info in infos(ids)) {
            synchronized(lock) { downloads.remove(info.id) }
            info.status = Status.DELETED
            File(info.file).delete()
            notify(info) { it.onDeleted(info) }
        }
        return this
    }

    override fun cancelAll(): Fetch = cancel(synchronized(lock) { downloads.keys.toList() })

    override fun addListener(listener: FetchListener): Fetch {
        synchronized(lock) { listeners.add(listener) }
        return this
    }

    override fun removeListener(listener: FetchListener): Fetch {
        synchronized(lock) { listeners.remove(listener) }
        return this
    }

    override fun getDownloads(func: Func<List<Download>>): Fetch {
        val list: List<Download> = synchronized(lock) { downloads.values.toList() }
        handler.post { func.call(list) }
        return this
    }

    /** Starts queued downloads, highest priority and oldest first, while fewer than concurrentLimit run. */
    private fun startNext() {
        val toStart = synchronized(lock) {
            val free = concurrentLimit - active.size
            if (free <= 0) return
            downloads.values.filter { it.status == Status.QUEUED && it.id !in active }
                .sortedWith(compareByDescending<Info> { it.priority.value }.thenBy { it.created })
                .take(free)
                .onEach { active.add(it.id); it.status = Status.DOWNLOADING }
        }
        for (info in toStart) executor.execute { run(info) }
    }

    private fun run(info: Info) {
        try {
            download(info)
        } finally {
            synchronized(lock) { active.remove(info.id) }
            startNext()
        }
    }

    private fun download(info: Info) {
        val file = File(info.file)
        try {
            file.parentFile?.mkdirs()
            // a resumed or retried download goes on from the bytes in its file; a new one starts over
            val offset = if (info.downloaded > 0 && file.exists()) file.length() else 0L
            if (offset == 0L) file.delete()
            val connection = openConnection(info.request)
            info.request.headers.forEach { (key, value) -> connection.setRequestProperty(key, value) }
            if (offset > 0) connection.setRequestProperty("Range", "bytes=$offset-")
            val code = connection.responseCode
            if (code == HttpURLConnection.HTTP_NOT_FOUND || code !in 200..299) {
                connection.disconnect()
                fail(info, if (code == HttpURLConnection.HTTP_NOT_FOUND) Error.HTTP_NOT_FOUND else Error.REQUEST_NOT_SUCCESSFUL, null)
                return
            }
            val append = code == HttpURLConnection.HTTP_PARTIAL
            info.downloaded = if (append) offset else 0L
            val length = connection.contentLengthLong
            info.total = if (length >= 0) info.downloaded + length else -1L
            val blocks = listOf<DownloadBlock>(Block(info.id, info.total, info.downloaded))
            notify(info) { it.onStarted(info, blocks, 1) }
            val started = System.currentTimeMillis()
            val startBytes = info.downloaded
            var lastReport = 0L
            connection.inputStream.use { input ->
                FileOutputStream(file, append).use { output ->
                    val buffer = ByteArray(8192)
                    while (true) {
                        // pause, cancel, remove and delete change the status; the loop stops on the next chunk
                        if (info.status != Status.DOWNLOADING) return
                        val read = input.read(buffer)
                        if (read < 0) break
                        output.write(buffer, 0, read)
                        info.downloaded += read
                        val now = System.currentTimeMillis()
                        if (now - lastReport >= 500) {
                            lastReport = now
                            val elapsed = (now - started).coerceAtLeast(1)
                            val speed = (info.downloaded - startBytes) * 1000 / elapsed
                            val eta = if (info.total > 0 && speed > 0) (info.total - info.downloaded) * 1000 / speed else -1L
                            notify(info) { it.onProgress(info, eta, speed) }
                        }
                    }
                }
            }
            connection.disconnect()
            if (info.total < 0) info.total = info.downloaded
            info.status = Status.COMPLETED
            notify(info) { it.onProgress(info, 0, 0) }
            notify(info) { it.onCompleted(info) }
        } catch (e: UnknownHostException) {
            fail(info, Error.NO_NETWORK_CONNECTION, e)
        } catch (e: SocketTimeoutException) {
            fail(info, Error.CONNECTION_TIMED_OUT, e)
        } catch (e: IOException) {
            fail(info, if (file.parentFile?.canWrite() == false) Error.FILE_NOT_CREATED else Error.UNKNOWN, e)
        } catch (e: RuntimeException) {
            fail(info, Error.UNKNOWN, e)
        }
    }

    private fun fail(info: Info, error: Error, throwable: Throwable?) {
        if (info.status != Status.DOWNLOADING) return
        info.error = error
        info.status = Status.FAILED
        notify(info) { it.onError(info, error, throwable) }
    }
}
