/*
 * Computes an offset from a step value. Mode 0 turns step into a vertical IntOffset under a
 * Density scope. Any other mode rounds a Float to a multiple of step.
 */
package ui

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import kotlin.math.abs
import kotlin.math.roundToInt

internal class SnapOffsetFunction(private val mode: Int, private val step: Float) :
    (Any?) -> Any {
    override fun invoke(value: Any?): Any {
        return when (mode) {
            0 ->
                with(value as Density) {
                    IntOffset(0, step.roundToInt())
                }

            // Snaps the value to the nearest multiple of step
            else ->
                with(value as Float) {
                    val nextValue = rem(step)
                    val offset =
                        listOf(-step, 0f, step).minBy { abs(it - nextValue) }
                    // Example with step 10: 23 leaves remainder 3, whose nearest candidate is 0,
                    // giving 20. 27 leaves 7, whose nearest is 10, giving 30.
                    step * (this / step).toInt() + offset
                }
        }
    }
}
