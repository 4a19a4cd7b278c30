/*
 * Runs one keyed request at a time, advancing the key on success and reporting loading, errors and
 * data through callbacks.
 */
package app.resume

import app.catalog.CommentAction
import app.catalog.ErrorState
import app.catalog.SuccessResult
import app.ui5.ComposeHelpers as RootError

class ResultCollector(
    private val initialValue: Int?,
    private val onLoadingChanged: (Boolean) -> Unit,
    private val onRequest: suspend (Any?) -> CommentAction<*, *>,
    private val getNextKey: suspend (Any?) -> Any?,
    private val onError: suspend (RootError) -> Unit,
    private val onSuccess: suspend (Any?, Any?) -> Unit,
    private val onReset: () -> Unit
) {
    var busy = false
    var value: Any? = initialValue

    suspend fun collect() {
        // Guards against overlapping calls; a second collect while the request is pending returns
        // immediately.
        if (busy) return
        busy = true
        onLoadingChanged(true)

        val result = onRequest(value)
        // Cleared right after the request returns, so callbacks below may start another collect.
        busy = false

        when (result) {
            is SuccessResult<*, *> -> {
                // A success with null data ends loading without changing the key or calling
                // onSuccess.
                val data = result.data ?: return onLoadingChanged(false)
                value = getNextKey(data)
                onSuccess(data, value)
                onLoadingChanged(false)
            }

            is ErrorState<*, *> -> {
                onError(result.error)
                onLoadingChanged(false)
            }
        }
    }

    fun retry() {
        // Restores the starting key and clears busy; it does not start a new collect itself.
        value = initialValue
        busy = false
        onReset()
    }
}
