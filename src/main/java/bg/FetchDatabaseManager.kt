package bg

import android.content.Context

/** Adapter (minified library name): Fetch's download database; this stand-in keeps downloads in memory. */
class FetchDatabaseManager(
    @JvmField val context: Context,
    @JvmField val logger: ig.Logger,
    @JvmField val migrations: Array<cg.Migration>,
    @JvmField val liveSettings: eg.LiveSettings,
    @JvmField val storageResolver: jg.StorageResolver,
)
