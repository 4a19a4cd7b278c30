/*
 * Turns Fetch's enqueue callback into a result for a suspended caller by resuming the stored
 * continuation.
 */
package app.download

import com.tonyodev.fetch2.Request
import com.tonyodev.fetch2core.Func
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Fetch's success callback for an enqueued episode file: the file is queued, so the caller's save
 * loop stops (resumes false).
 */
class ItemListener(private val continuation: Continuation<Boolean>) : Func<Request> {
    /**
     * The request passed in is ignored; Fetch calling this at all is what decides the result.
     */
    override fun call(result: Request) = continuation.resume(false)
}
