package eg

import android.os.Handler

/** Adapter (minified library name): the components cached for one namespace, reused by later Fetch instances. */
class FetchModulesHolder(
    @JvmField val usageCounter: jg.UsageCounter,
    @JvmField val databaseManagerWrapper: bg.FetchDatabaseManagerWrapper,
    @JvmField val executor: a0.o_2,
    @JvmField val reader: cv.c_2,
    @JvmField val uiHandler: Handler,
    @JvmField val tagged: rc.e_2,
    @JvmField val queueCoordinator: t_2,
    @JvmField val networkInfoProvider: hg.NetworkInfoProvider,
)
