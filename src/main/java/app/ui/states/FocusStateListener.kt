/*
 * Writes a value derived from the argument into the shared MutableState, then passes that same
 * value to onChange. Kind 0 takes the value from a focus object through b(); every other kind
 * takes it from a packed size.
 */
package app.ui.states

import androidx.compose.runtime.MutableState

class FocusStateListener(
    private val onChange: (Any?) -> Unit,
    private val state: MutableState<Any?>,
    private val kind: Int
) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val focusState = p1 as x1.a0_2
                state.value = (focusState as x1.b0_2).b()
                val v = state.value
                onChange(v)
            }
            else -> {
                // The low 32 bits of the packed value
                val size = p1 as r3.o_2
                // For a = 0x0000000500000003 the mask keeps only 3. A low half above 0x7fffffff
                // turns negative after toInt.
                state.value = (size.a and 0xffffffffL).toInt()
                onChange((size.a and 0xffffffffL).toInt())
            }
        }
    }

}
