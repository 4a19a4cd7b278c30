/*
 * Creates or reuses the FetchImpl queue for a coordinator, wiring in its connection opener,
 * concurrency limit and update callback from the configuration.
 */
package eg

import ag.FetchConfiguration
import android.os.Handler
import bg.ServerRequest
import com.tonyodev.fetch2.FetchImpl

/**
 * Adapter (minified library name): the download processor: the namespace's queue, made on first use
 * with the configuration's downloader, which opens each connection; every change goes to the
 * configuration's notification manager.
 */
class a_2(config: FetchConfiguration, handler: Handler, coordinator: t_2) {
    /**
     * The first a_2 made for a coordinator stores its queue in d. Later ones pick that queue up,
     * and their own handler and configuration go unused for it.
     */
    @JvmField
    val a: FetchImpl = coordinator.d ?: FetchImpl(
        handler,
        { request -> config.b.open(ServerRequest(request.id, request.url, request.file, request.headers)) },
        config.concurrentLimit,
        config.notificationManager::onUpdate,
    ).also { coordinator.d = it }
}
