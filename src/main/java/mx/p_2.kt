/*
 * Wraps a flow so that a suspend action runs once collection ends: normally, with an exception, or
 * by cancellation. The action comes as a raw Function3 and may emit final values through the
 * collector.
 */
package mx

import app.flow.ErrorHandler
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.onCompletion

/**
 * Library adapter: minified kotlinx.coroutines onCompletion. The action receives the collector
 * (as an [ErrorHandler]) and the cause, null when the flow completed normally.
 */
class p_2<T>(source: Flow<T>, action: Function3<Any?, Any?, Any?, Any?>) : Flow<T> {
    /**
     * The cast widens the collector to Any? so it fits ErrorHandler.of; emitted values must still
     * be of type T.
     */
    @Suppress("UNCHECKED_CAST")
    private val flow: Flow<T> = source.onCompletion { cause ->
        val collector = ErrorHandler.of(this as FlowCollector<Any?>)
        // The action returns its result or the suspended marker, and resumes through the wrapped
        // continuation.
        suspendCoroutineUninterceptedOrReturn<Any?> {
            action.invoke(collector, cause, app.continuation.Continuations.of(it))
        }
    }

    override suspend fun collect(collector: FlowCollector<T>) = flow.collect(collector)
}
