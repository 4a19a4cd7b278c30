/*
 * Wraps a standard Kotlin continuation as the app's Continuation, reusing it when it already is
 * one, and runs two-argument suspend lambdas with that wrapper.
 */
package app.continuation

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Library adapter: bridges Kotlin continuations to the app's [Continuation] type, so that the
 * app's suspend lambdas (which cast their continuation argument to it) can be called from Kotlin.
 */
object Continuations {
    /**
     * Forwards the context and every result to the delegate unchanged, so resuming the adapter
     * resumes the wrapped coroutine.
     */
    private class Adapter(val delegate: kotlin.coroutines.Continuation<Any?>) : Continuation {
        override val context: CoroutineContext get() = delegate.context
        override fun resumeWith(result: Result<Any?>) = delegate.resumeWith(result)
    }

    /**
     * An app continuation is returned as it is, so wrapping never nests.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun of(continuation: kotlin.coroutines.Continuation<*>): Continuation =
        continuation as? Continuation ?: Adapter(continuation as kotlin.coroutines.Continuation<Any?>)

    /** Calls a suspend lambda of one argument, `block(value)`, handing it an app continuation. */
    suspend fun call(block: Function2<Any?, Any?, Any?>, value: Any?): Any? =
        suspendCoroutineUninterceptedOrReturn { block.invoke(value, of(it)) }
}
