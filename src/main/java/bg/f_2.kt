package bg

import android.content.Context

/** Adapter (minified library name): Fetch's download database; this stand-in keeps downloads in memory. */
class f_2(
    @JvmField val a: Context,
    @JvmField val b: ig.Logger,
    @JvmField val c: Array<cg.Migration>,
    @JvmField val d: eg.LiveSettings,
    @JvmField val e: jg.StorageResolver,
)
