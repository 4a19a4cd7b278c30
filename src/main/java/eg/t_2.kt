/*
 * Holds the per-namespace queue slot that a_2 fills on first use.
 */
package eg

import android.os.Handler
import com.tonyodev.fetch2.FetchImpl

/** Adapter (minified library name): the download queue shared by the Fetch instances of one namespace ([d], made on first use). */
class t_2(@JvmField val a: cv.c_2, @JvmField val b: a0.o_2, @JvmField val c: Handler) {
    /**
     * Null until the first a_2 for this coordinator runs.
     */
    @JvmField
    var d: FetchImpl? = null
}
