package eg

import ag.FetchConfiguration
import android.os.Handler
import com.tonyodev.fetch2.Fetch

/** Adapter (minified library name): the Fetch instance the app uses; the work is done by the processor [d]'s queue. */
class k_2(
    @JvmField val a: FetchConfiguration,
    @JvmField val b: jg.UsageCounter,
    @JvmField val c: Handler,
    @JvmField val d: a_2,
    @JvmField val e: ig.Logger,
    @JvmField val f: t_2,
    @JvmField val g: bg.FetchDatabaseManagerWrapper,
) : Fetch by d.a
