/*
 * Walks the queue from getElneTroQueueFiles and sends a POST for each episode. When the reply is
 * successful, it calls addFileToDownloadQueue again and again with a rising index until that call
 * reports false. The result reaches the caller only through resultContinuation. It is false for a
 * null or empty season id. Otherwise it is true once the queue has been walked, even if some
 * episodes failed. The scope is cancelled after resuming, so the caller must pass a scope it won't
 * reuse, as downloadSeasonFiles does.
 */
package app.cartoon.download

import io.ktor.client.call.body
import app.logging.AppLogger
import app.network.addAuthorizationHeader
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.request
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import cartoon.remote.AddFileToDownloadHistoryResponseDto
import auth.login.verification.addFileToDownloadQueue

suspend fun CoroutineScope.downloadEpisodes(
    seasonIdWithoutSlash: String?,
    resultContinuation: Continuation<Boolean>,
    dependencies: DownloadDependencies,
    delayTime: Long
) {

    // Cancelling the scope does not stop this body by itself, so the return is what skips the
    // rest.
    if (seasonIdWithoutSlash.isNullOrEmpty()) {
        resultContinuation.resume(false)
        this.cancel()
        return
    }

    val downloadQueue = dependencies.doZabaneShoDataStoreRepository.get().getElneTroQueueFiles()

    // DownloadMessageToast runs on the main thread with 0 here and with 1 after the loop.
    withContext(Dispatchers.Main) { DownloadMessageToast(dependencies, null, 0).invokeSuspend(Unit) }

    if (downloadQueue != null) {
        // Each entry gives the episode number used in the URL and a file whose fileUrl is saved. A
        // null queue skips the loop and still reports true.
        for ((episodeNumber, file) in downloadQueue) {
            val filePath = file.fileUrl
            try {
                val client = dependencies.httpClient.get()
                val req = HttpRequestBuilder().apply {
                    this.url("https://media.example/api/content/$seasonIdWithoutSlash/download/$episodeNumber")
                    this.addAuthorizationHeader(dependencies.doZabaneShoDataStoreRepository.get().getUserToken())
                    this.method = HttpMethod.Post
                }
                val response = HttpStatement(req, client).execute()
                AppLogger.d("Add episode file $episodeNumber to download history response call = " + response.request.call)
                // Only an OK status with isSuccess true leads to saving. Any other outcome goes
                // straight to the delay without a log.
                if (response.status == HttpStatusCode.OK) {
                    val data = response.body<AddFileToDownloadHistoryResponseDto>()
                    if (data.isSuccess == true) {
                        var downloadedEpisode = 0
                        // Keeps saving while the previous save succeeded
                        do {
                            // A null or blank filePath resumes false at once, so the loop runs a
                            // single pass. Example: if saves succeed at 0 and 1 and fail at 2,
                            // downloadedEpisode ends at 2.
                            val saveResult =
                                suspendCoroutine<Boolean> { continuation ->
                                    if (!filePath.isNullOrBlank()) {
                                        // The coroutine is launched in the suspended coroutine's
                                        // own context, so it is a child of the current job and is
                                        // cancelled with it.
                                        CoroutineScope(continuation.context).launch {
                                            addFileToDownloadQueue(
                                                dependencies,
                                                filePath,
                                                downloadedEpisode,
                                                continuation
                                            )
                                        }
                                    } else {
                                        continuation.resume(false)
                                    }
                                }
                            if (saveResult) ++downloadedEpisode
                        } while (saveResult)
                    }
                }
            } catch (e: Exception) {
                // Rethrows when the coroutine was cancelled, so cancellation is not logged and
                // swallowed like a request error.
                currentCoroutineContext().ensureActive()
                AppLogger.error("Add episode file $episodeNumber to download history Exception:")
                e.printStackTrace()
            }
            // Runs after failures too, spacing out the per-episode requests.
            delay(delayTime)
        }
    }
    withContext(Dispatchers.Main) { DownloadMessageToast(dependencies, null, 1).invokeSuspend(Unit) }
    // Resumes only after the final message has been shown.
    resultContinuation.resume(true)
    this.cancel()
}
