/*
 * Turns a fixed index into a coroutine dispatcher. t pairs a qualifier class with Executor in an
 * sd.o_2 key, passes it to container.j and wraps the returned Executor. The companion holds one
 * instance per index.
 */
package ld

import java.util.concurrent.Executor
import kotlinx.coroutines.asCoroutineDispatcher

/**
 * Creates a coroutine dispatcher backed by the executor registered under the qualifier selected by [a].
 */
class h_2(@JvmField val a: Int) : sd.e_2<Any> {

    override fun t(container: bg.ServerRequest): Any {
        // Negative values and values above 2 both select rd.d_2.
        val qualifier = when(a) {
            0 -> rd.a_2::class.java
            1 -> rd.c_2::class.java
            2 -> rd.b_2::class.java
            else -> rd.d_2::class.java
        }
        val key = sd.o_2(qualifier, Executor::class.java)
        val executor: Executor = container.j(key)
        return executor.asCoroutineDispatcher()
    }

    companion object {
        @JvmField
        val b = h_2(0)
        @JvmField
        val c = h_2(1)
        @JvmField
        val d = h_2(2)
        @JvmField
        val e = h_2(3)
    }
}
