/*
 * Groups the parts of one Fetch instance, and builds two more of them from the rest when
 * constructed.
 */
package ee

import ag.FetchConfiguration
import android.os.Handler

/**
 * Adapter (minified library name): the parts one Fetch instance is made of: the configuration,
 * the usage count, the store, the callback handler, the queue coordinator, the network monitor
 * and the download processor.
 */
class FetchModules(
    @JvmField val fetchConfiguration: FetchConfiguration,
    @JvmField val usageCounter: jg.UsageCounter,
    @JvmField val databaseManagerWrapper: bg.FetchDatabaseManagerWrapper,
    executor: a0.o_2,
    reader: cv.c_2,
    @JvmField val uiHandler: Handler,
    tagged: rc.e_2,
    @JvmField val queueCoordinator: eg.t_2,
) {
    /**
     * Built from the configuration's field a when the object is constructed.
     */
    @JvmField
    val networkInfoProvider = hg.NetworkInfoProvider(fetchConfiguration.a)

    /**
     * The processor reuses the queue coordinator's queue when it already has one, so instances
     * that share a coordinator share a queue.
     */
    @JvmField
    val downloadProcessor = eg.a_2(fetchConfiguration, uiHandler, queueCoordinator)
}
