package eg

import android.os.Handler

/** Adapter (minified library name): the components cached for one namespace, reused by later Fetch instances. */
class l_2(
    @JvmField val a: jg.m_2,
    @JvmField val b: bg.g_2,
    @JvmField val c: a0.o_2,
    @JvmField val d: cv.c_2,
    @JvmField val e: Handler,
    @JvmField val f: rc.e_2,
    @JvmField val g: t_2,
    @JvmField val h: hg.NetworkInfoProvider,
)
