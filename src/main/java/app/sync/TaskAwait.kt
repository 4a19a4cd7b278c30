/*
 * Bridges a Play services Task into a coroutine: a finished task is answered at once, and an
 * unfinished one is awaited through its completion listener.
 */
package app.sync

import com.google.android.gms.tasks.Task
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Suspends until the task completes and returns its result; a failed task throws its exception.
 */
suspend fun <T> Task<T>.awaitTask(): T? {
    if (isComplete) {
        exception?.let { throw it }
        return result
    }
    return suspendCancellableCoroutine { continuation ->
        addOnCompleteListener { task ->
            val exception = task.exception
            // A cancelled task cancels the waiting coroutine instead of resuming it.
            if (task.isCanceled) continuation.cancel()
            else if (exception != null) continuation.resumeWithException(exception) else continuation.resume(task.result)
        }
    }
}
