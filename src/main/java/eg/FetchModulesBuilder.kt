/*
 * A process-wide singleton; its fields are created once, when the object is first used.
 */
package eg

import android.os.Handler
import android.os.Looper

/** Adapter (minified library name): the shared Fetch components by namespace ([holderMap]), guarded by [lock]; [mainUIHandler] posts to the main thread. */
object FetchModulesBuilder {
    @JvmField
    val lock = Any()

    /**
     * LinkedHashMap keeps insertion order and has no locking of its own.
     */
    @JvmField
    val holderMap = LinkedHashMap<String, Any?>()

    @JvmField
    val mainUIHandler = Handler(Looper.getMainLooper())
}
