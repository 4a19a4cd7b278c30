/*
 * Builds a download request for one file and queues it with Fetch, reporting the outcome through
 * the given continuation. The queue callbacks resume it when queueing succeeds or fails, and any
 * exception thrown here resumes it with false instead.
 */
package auth.login.verification

import app.cartoon.download.DownloadDependencies
import app.coroutines.AvailableState
import app.download.ItemListener
import app.download.request.DownloadRequestFactory
import app.download4.DownloadQueueCallback
import app.logging.AppLogger
import com.tonyodev.fetch2.Fetch
import kotlin.coroutines.Continuation
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.ensureActive

internal suspend fun addFileToDownloadQueue(
    deps: DownloadDependencies,
    url: String,
    season: Int,
    listener: Continuation<Boolean>
) {
    try {
        val networser = deps.fetch.get() as Fetch
        val userId = deps.doZabaneShoDataStoreRepository.get().getUserProfileId()
        val request = DownloadRequestFactory.createDownloadRequest(
            groupId = userId,

            fileUrl = url,
            renameOnDuplicate = true,
            duplicateIndex = season,
            availableState = deps.fileReader.get() as AvailableState
        )
        // ItemListener and DownloadQueueCallback both hold the same continuation, so the result
        // reaches the caller through Fetch's callbacks, not through this function's return.
        networser.enqueue(request, ItemListener(listener), DownloadQueueCallback(listener, 1)::call)
        return
    } catch (e: Exception) {
        // Rethrows if the coroutine was cancelled, so cancellation is not logged as a queue
        // failure.
        coroutineContext.ensureActive()
        AppLogger.logger.error("Add file to download queue Exception:")
        e.printStackTrace()
        // Resuming with false tells the waiting caller that the file was not queued.
        listener.resume(false)
    }
}
