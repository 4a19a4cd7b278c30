/*
 * The operator is chosen once, when the object is built; collect only delegates to it, so each
 * collection runs the action anew.
 */
package app.flow

import app.continuation.Continuations
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

/**
 * Library adapter over the kotlinx.coroutines operators the app's code builds with one class:
 * kind 0 is onStart (the action receives the collector as an [ErrorHandler]), kind 3 is onEach
 * (the action receives each value).
 */
open class MappedFlow<T>(
    private val source: Flow<T>,
    private val action: Function2<Any?, Any?, Any?>,
    private val kind: Int,
) : Flow<T> {
    /**
     * Without a kind, the action runs on start.
     */
    constructor(source: Flow<T>, action: Function2<Any?, Any?, Any?>) : this(source, action, 0)

    @Suppress("UNCHECKED_CAST")
    private val flow: Flow<T> = when (kind) {
        // Any kind other than 3, not only 0, falls through to onStart; inside onStart, this is the
        // downstream collector.
        3 -> source.onEach { Continuations.call(action, it) }
        else -> source.onStart { Continuations.call(action, ErrorHandler.of(this as FlowCollector<Any?>)) }
    }

    override suspend fun collect(collector: FlowCollector<T>) = flow.collect(collector)
}
