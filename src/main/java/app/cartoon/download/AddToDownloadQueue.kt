/*
 * Adds one file to a Fetch download queue and reports through a producer channel. A blank URL or
 * any exception sends an ErrorState and closes the channel. Otherwise the two enqueue callbacks
 * get the same scope, and the channel stays open until the collector stops listening.
 */
package app.cartoon.download

import app.logging.AppLogger
import app.catalog.ErrorState
import app.download.request.DownloadRequestFactory
import app.event.ErrorMessage
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive

class AddToDownloadQueue(
    private val fileUrl: String?,
    private val dependencies: DownloadDependencies2,
    private val isEnabled: Boolean,
    private val priority: Int
) {

    suspend operator fun invoke(scope: ProducerScope<FlowState<Unit>>) {
        try {
            // Null, empty and whitespace-only URLs all stop here, before any provider is resolved.
            if (fileUrl.isNullOrBlank()) {
                scope.send(ErrorState(errorMessage = ErrorMessage.EMPTY_URL))
                scope.close()
                return
            }
            val downloadQueue: FetchLibrary = dependencies.fetch.get()
            val request: Request = DownloadRequestFactory.createDownloadRequest(
                profileId = dependencies.doZabaneShoDataStoreRepository.get().getUserProfileId(),
                url = fileUrl,
                autoStart = isEnabled,
                priority = priority,
                fileProvider = dependencies.fileReader.get()
            )
            // Both callbacks wrap the same scope and differ only by 0 and 1; the awaitClose below
            // keeps the channel open for them.
            downloadQueue.enqueue(
                request = request,
                func = DownloadQueueCallback(scope, 0)::invoke,
                func2 = DownloadQueueCallback(scope, 1)::invoke
            )
        } catch (e: Exception) {
            // Rethrows if the coroutine was cancelled, so cancellation is not reported as
            // DOWNLOAD_FAILED.
            currentCoroutineContext().ensureActive()
            AppLogger.error("Add file to download queue Exception:")
            e.printStackTrace()
            scope.send(ErrorState(errorMessage = ErrorMessage.DOWNLOAD_FAILED))
            scope.close()
        }
        // Keep the channel open until the collector stops listening
        scope.awaitClose { }
    }
}
