package eg

import android.os.Handler
import android.os.Looper

/** Adapter (minified library name): the shared Fetch components by namespace ([b]), guarded by [a]; [c] posts to the main thread. */
object m_2 {
    @JvmField
    val a = Any()

    @JvmField
    val b = LinkedHashMap<String, Any?>()

    @JvmField
    val c = Handler(Looper.getMainLooper())
}
