/*
 * Turns text-field events into onValue calls, with kind choosing the shape. Kind 0 turns edited
 * text into an Int or null limited to maxDigits characters. Kind 1 wraps an Int? in ValueChanged.
 * Any other kind emits FieldFocused only when its Boolean argument is true.
 */
package app.ui.states

import androidx.compose.ui.text.input.TextFieldValue
import app.ui.input.FieldFocused
import app.ui.input.ValueChanged
import app.ui4.extractDigits

class NumericTextFilter(
    private val onValue: (Any?) -> Unit,
    private val maxDigits: Int,
    private val kind: Int
) : Function1<Any?, Unit> {

    /**
     * This constructor always selects kind 0, the text-filtering path.
     */
    constructor(maxDigits: Int, onValue: (Any?) -> Unit) : this(onValue, maxDigits, 0)

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val newTextValue = p1 as TextFieldValue
                // Non-digit characters are removed before the length check, so "1a2" is treated as
                // "12".
                val q = extractDigits(newTextValue.text)
                val f = gx.m_2.s1(maxDigits, q)
                // Only results of at most maxDigits characters reach onValue; "" becomes null through
                // toIntOrNull, "7" becomes 7.
                if (f.length <= maxDigits) {
                    onValue(f.toIntOrNull())
                }
            }
            1 -> onValue(ValueChanged(maxDigits, p1 as Int?))
            else -> if (p1 as Boolean) {
                onValue(FieldFocused(maxDigits))
            }
        }
    }

}
