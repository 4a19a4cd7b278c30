/*
 * Wraps single-download controls on the Fetch instance held by FetchHolder and returns a
 * CommentAction instead of throwing. Each function resolves Fetch, calls it, and returns
 * SuccessResult(Unit). On an exception it first checks that the coroutine is still active, then
 * logs the error and returns ErrorState. Each action reports its own fixed error value: cancel
 * uses AuthError, pause ServerError, resume CacheError and retry UnknownError.
 */
package app.download.control

import app.catalog.CommentAction
import app.catalog.ErrorState
import app.catalog.SuccessResult
import app.logging.AppLogger
import app.ui5.ComposeHelpers
import app.net.errors.AuthError
import app.net.errors.CacheError
import app.net.errors.ServerError
import app.net.errors.UnknownError
import com.tonyodev.fetch2.Fetch
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive

/**
 * Cancels, deletes and removes one download by id, and reports failure as ErrorState instead of
 * throwing.
 */
suspend fun cancelDownload(
    fetchHolder: FetchHolder,
    downloadId: Int,
): CommentAction<Unit, ComposeHelpers> = coroutineScope {
    try {
        // The provider is untyped, so the cast happens on each call. Another type throws
        // ClassCastException, which the catch below turns into ErrorState.
        val fetch = fetchHolder.fetch.get() as Fetch
        // The three calls run in order on the same id; if one throws, the later ones are skipped.
        fetch.cancel(downloadId)
        fetch.delete(downloadId)
        fetch.remove(downloadId)
        SuccessResult(Unit)
    } catch (e: Exception) {
        // Rethrows if the coroutine was cancelled
        currentCoroutineContext().ensureActive()
        AppLogger.log("Cancel download Exception:")
        e.printStackTrace()
        ErrorState(AuthError)
    }
}

suspend fun pauseDownload(
    fetchHolder: FetchHolder,
    downloadId: Int,
): CommentAction<Unit, ComposeHelpers> = coroutineScope {
    try {
        val fetch = fetchHolder.fetch.get() as Fetch
        fetch.pause(downloadId)
        SuccessResult(Unit)
    } catch (e: Exception) {
        // ensureActive rethrows CancellationException when the caller was cancelled, so
        // cancellation is not reported as a pause failure.
        currentCoroutineContext().ensureActive()
        AppLogger.log("Pause download Exception:")
        e.printStackTrace()
        ErrorState(ServerError)
    }
}

suspend fun resumeDownload(
    fetchHolder: FetchHolder,
    downloadId: Int,
): CommentAction<Unit, ComposeHelpers> = coroutineScope {
    try {
        // Same resolve-and-cast step as the other actions, so a wrong provider type becomes
        // ErrorState(CacheError).
        val fetch = fetchHolder.fetch.get() as Fetch
        fetch.resume(downloadId)
        SuccessResult(Unit)
    } catch (e: Exception) {
        currentCoroutineContext().ensureActive()
        AppLogger.log("Resume download Exception:")
        e.printStackTrace()
        ErrorState(CacheError)
    }
}

suspend fun retryDownload(
    fetchHolder: FetchHolder,
    downloadId: Int,
): CommentAction<Unit, ComposeHelpers> = coroutineScope {
    try {
        val fetch = fetchHolder.fetch.get() as Fetch
        // Only the retry call is made; the result is SuccessResult unless Fetch throws.
        fetch.retry(downloadId)
        SuccessResult(Unit)
    } catch (e: Exception) {
        currentCoroutineContext().ensureActive()
        AppLogger.log("Retry download Exception:")
        e.printStackTrace()
        ErrorState(UnknownError)
    }
}
