/*
 * Thin wrapper over android.util.Log whose tag can be changed.
 */
package ig

import android.util.Log

/** Fetch's logger; [b] is the log tag. */
class Logger(@JvmField var b: String) {
    fun d(message: String) {
        Log.d(b, message)
    }

    /**
     * With a null throwable, only the message is logged.
     */
    fun e(message: String, throwable: Throwable? = null) {
        Log.e(b, message, throwable)
    }
}
