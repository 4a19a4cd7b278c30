/*
 * Forwards each delta to smoothScrollBy on state.a, along with state.c and state.b; scope is
 * unused.
 */
package app.filters

import app.sync.smoothScrollBy

class SuspendValueSetter(@JvmField val state: b1.g1_2) : suspend (jx.a0_2, Float) -> Unit {
    override suspend fun invoke(scope: jx.a0_2, delta: Float) {
        val state = state
        state.a.smoothScrollBy(delta, state.c, state.b)
    }
}
