package ee

import ag.FetchConfiguration
import android.os.Handler

/**
 * Adapter (minified library name): the parts one Fetch instance is made of: [a] the configuration,
 * [b] the usage count, [c] the store, [d] the callback handler, [e] the queue coordinator, [f] the
 * network monitor, [g] the download processor.
 */
class d_2(
    @JvmField val a: FetchConfiguration,
    @JvmField val b: jg.m_2,
    @JvmField val c: bg.g_2,
    executor: a0.o_2,
    reader: cv.c_2,
    @JvmField val d: Handler,
    tagged: rc.e_2,
    @JvmField val e: eg.t_2,
) {
    @JvmField
    val f = hg.NetworkInfoProvider(a.a)

    @JvmField
    val g = eg.a_2(a, d, e)
}
