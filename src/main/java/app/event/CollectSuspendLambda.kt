package app.event

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

/**
 * Returns a block that collects [flow] with [onEvent] in the calling context.
 */
fun <T> collectEvents(flow: Flow<T>, onEvent: (T) -> Unit): suspend CoroutineScope.() -> Unit = {
    flow.collect(onEvent)
}

/**
 * Returns a block that collects [flow] with [onEvent] on the immediate main dispatcher.
 */
fun <T> collectEventsOnMain(flow: Flow<T>, onEvent: (T) -> Unit): suspend CoroutineScope.() -> Unit = {
    withContext(Dispatchers.Main.immediate) {
        // Main.immediate calls onEvent without redispatch when already on the main thread;
        // collecting suspends until the flow ends or is cancelled.
        flow.collect(onEvent)
    }
}
