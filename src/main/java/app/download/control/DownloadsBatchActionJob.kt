/*
 * Batch versions of the download controls. Each one resolves Fetch from FetchHolder and passes the
 * whole id list to Fetch at once. Cancel calls cancel, delete and remove in that order. Any
 * non-cancellation exception is logged and returned as ErrorState with a fixed value per action:
 * NetworkError, TimeoutError or ParseError.
 */
package app.download.control

import app.catalog.CommentAction
import app.catalog.ErrorState
import app.catalog.SuccessResult
import app.logging.AppLogger
import app.ui5.ComposeHelpers
import app.net.errors.NetworkError
import app.net.errors.ParseError
import app.net.errors.TimeoutError
import com.tonyodev.fetch2.Fetch
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive

/**
 * Cancels, deletes and removes every listed download, and reports failure as ErrorState instead of
 * throwing.
 */
suspend fun cancelAllDownloads(
    fetchHolder: FetchHolder,
    downloadIds: List<Int>,
): CommentAction<Unit, ComposeHelpers> = coroutineScope {
    try {
        val fetch = fetchHolder.fetch.get() as Fetch
        // The list is passed on unchanged, so an empty list also goes to Fetch. If cancel throws,
        // delete and remove are skipped.
        fetch.cancel(downloadIds)
        fetch.delete(downloadIds)
        fetch.remove(downloadIds)
        SuccessResult(Unit)
    } catch (e: Exception) {
        // Rethrows if the coroutine was cancelled
        currentCoroutineContext().ensureActive()
        AppLogger.log("Cancel all downloads Exception:")
        e.printStackTrace()
        ErrorState(NetworkError)
    }
}

suspend fun pauseAllDownloads(
    fetchHolder: FetchHolder,
    downloadIds: List<Int>,
): CommentAction<Unit, ComposeHelpers> = coroutineScope {
    try {
        (fetchHolder.fetch.get() as Fetch).pause(downloadIds)
        SuccessResult(Unit)
    } catch (e: Exception) {
        // ensureActive rethrows CancellationException after caller cancellation; only other
        // failures become TimeoutError.
        currentCoroutineContext().ensureActive()
        AppLogger.log("Pause all downloads Exception:")
        e.printStackTrace()
        ErrorState(TimeoutError)
    }
}

suspend fun resumeAllDownloads(
    fetchHolder: FetchHolder,
    downloadIds: List<Int>,
): CommentAction<Unit, ComposeHelpers> = coroutineScope {
    try {
        (fetchHolder.fetch.get() as Fetch).resume(downloadIds)
        SuccessResult(Unit)
    } catch (e: Exception) {
        currentCoroutineContext().ensureActive()
        AppLogger.log("Resume all downloads Exception:")
        e.printStackTrace()
        ErrorState(ParseError)
    }
}
