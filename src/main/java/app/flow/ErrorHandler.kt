/*
 * of returns the collector itself when it already is an ErrorHandler, so nothing is wrapped twice;
 * otherwise Adapter forwards every emit to it.
 */
package app.flow

import kotlinx.coroutines.flow.FlowCollector

/**
 * Library adapter: a kotlinx.coroutines FlowCollector as the app's suspend lambdas receive it.
 */
interface ErrorHandler : FlowCollector<Any?> {
    // Also of the other names the app's code gives this type.
    private class Adapter(val delegate: FlowCollector<Any?>) :
        app.flows.ErrorHandler, flows.ErrorHandler, FlowCollector<Any?> by delegate

    companion object {
        @JvmStatic
        fun of(collector: FlowCollector<Any?>): ErrorHandler = collector as? ErrorHandler ?: Adapter(collector)
    }
}
