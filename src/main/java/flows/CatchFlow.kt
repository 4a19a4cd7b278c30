/*
 * Wraps a flow so that an upstream exception is handed to a suspend action. The action comes as a
 * raw Function3 whose last argument is the continuation, and it may emit fallback values through
 * the collector.
 */
package flows

import app.continuation.Continuations
import app.flow.ErrorHandler
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch

/**
 * Library adapter: kotlinx.coroutines catch. The action receives the collector (as an
 * [ErrorHandler]) and the exception.
 */
class CatchFlow(source: Flow<Any?>, action: Function3<Any?, Any?, Any?, Any?>) : Flow<Any?> {
    private val flow: Flow<Any?> = source.catch { cause ->
        val collector = ErrorHandler.of(this)
        // The action either returns its result directly or returns the suspended marker and
        // resumes later through the wrapped continuation.
        suspendCoroutineUninterceptedOrReturn<Any?> { action.invoke(collector, cause, Continuations.of(it)) }
    }

    /**
     * Only delegates. catch sees exceptions from upstream, not those thrown by this collector.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) = flow.collect(collector)
}
