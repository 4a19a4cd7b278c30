/*
 * Adapts combine to a transform given as a raw Function3. Once both flows have emitted, each new
 * value from either flow sends the latest pair to the transform, and its result is emitted.
 */
package flows

import app.continuation.Continuations
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

/**
 * Library adapter: kotlinx.coroutines combine(flow1, flow2, transform), where transform is the
 * app's suspend lambda of two arguments (a Function3 taking the continuation last).
 */
class CombinedFlow(
    flow1: Flow<Any?>,
    flow2: Flow<Any?>,
    transform: Function3<Any?, Any?, Any?, Any?>,
) : Flow<Any?> {
    /**
     * The transform is called as a suspend function: it returns its value or the suspended marker,
     * then resumes through the wrapped continuation.
     */
    private val flow: Flow<Any?> = combine(flow1, flow2) { a, b ->
        suspendCoroutineUninterceptedOrReturn<Any?> { transform.invoke(a, b, Continuations.of(it)) }
    }

    override suspend fun collect(collector: FlowCollector<Any?>) = flow.collect(collector)
}
