/*
 * Returns the smaller of two numbers, each first converted to Int.
 */
package app.ui2

import kotlin.math.min

internal object MinIntFunction : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? = min((p1 as Number).toInt(), (p2 as Number).toInt())
}
