package app.download4

import com.tonyodev.fetch2.Error
import com.tonyodev.fetch2core.Func
import app.logging.AppLogger
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Bridges file-addition callbacks to the queue's continuation.
 *
 * - Success → passes the Boolean result on
 * - Failure → logs the error; error ordinals 13 or 14 are treated as success
 */
class DownloadQueueCallback(private val continuation : Continuation<Boolean>,
                            private val type: Int) :
    Func<Any?> {
        override fun call(result: Any?) {
            when (type) {
                0 -> {
                    // With type 0 the result must be a Boolean, or this cast throws.
                    val success = result as Boolean
                    continuation.resume(success)
                }
                else ->{
                    // Any non-zero type expects an Error; its throwable is printed only when non-null.
                    val error = result as Error
                    AppLogger.error("Add file to download queue failed: $error")
                    error.throwable?.printStackTrace()
                    // Ordinals 13 and 14 resume the continuation with true, as if the add
                    // succeeded.
                    val isTolerableError = error.ordinal == 13 || error.ordinal == 14
                    when {
                        isTolerableError -> {
                            continuation.resume(true)
                        }
                        else -> {
                            continuation.resume(false)
                        }
                    }
                }
            }
        }
    }
