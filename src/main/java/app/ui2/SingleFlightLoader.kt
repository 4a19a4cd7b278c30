package app.ui2

import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class SingleFlightLoader {
    // Ensure only one active fetch at a time (serialized).
    private val mutex = Mutex()
    private val state = mutableStateOf<CurrentRequest?>(null)

    /** Returns the response or throws. */
    suspend fun fetch(key: RequestKey): String {
        // Callers are serialized: a second fetch suspends here until the previous continuation is
        // resumed or cancelled, so at most one request is pending.
        mutex.withLock {
            try {
                // The pending request stays visible until its continuation is resumed.
                return suspendCancellableCoroutine { continuation ->
                    state.value = CurrentRequest(key, continuation)
                }
            } finally {
                // Runs on resume, on an exception and on cancellation, so current() never reports
                // a request that has already finished.
                state.value = null
            }
        }
    }

    // Convenience wrapper with an optional query.
    suspend fun fetchWithDefaults(path: String, query: String? = null, options: RequestOptions): String =
        fetch(RequestKey(path, query, options))

    fun current(): CurrentRequest? = state.value
}
