/*
 * The flow is cold: block runs anew on every collect and receives the collector through
 * ErrorHandler.of, and whatever it emits goes to that collector.
 */
package app.flow.state

import app.continuation.Continuations
import app.flow.ErrorHandler
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

/**
 * Library adapter: kotlinx.coroutines flow(block), where block receives the collector as an
 * [ErrorHandler].
 */
open class FlowWrapper(private val block: Function2<Any?, Any?, Any?>) : Flow<Any?> {
    private val flow: Flow<Any?> = flow { Continuations.call(block, ErrorHandler.of(this)) }

    override suspend fun collect(collector: FlowCollector<Any?>) = flow.collect(collector)
}
