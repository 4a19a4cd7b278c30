/*
 * Function object whose behaviour is picked by kind, applying the captured value and flag to the
 * input it is invoked with. Each branch casts captured and input to the types its kind expects, so
 * a mismatched pairing fails with ClassCastException. The secondary constructor only reorders the
 * arguments.
 */
package app.ui2

class ToggleCallback(
    val captured: Any,
    val flag: Boolean,
    val kind: Int
) : (Any?) -> Any {

    constructor(flag: Boolean, captured: Any, kind: Int) : this(captured, flag, kind)

    override fun invoke(input: Any?): Any {
        return when (kind) {
            0 -> {
                val valueProvider = captured as () -> Any?
                val layerScope = input as z1.l0_2
                // A true flag forces weight 1; otherwise the provider's result must be a Number.
                val weight = if (flag) 1f else (valueProvider.invoke() as Number).toFloat()
                layerScope.c(weight)
                Unit
            }

            1 -> {
                val params = captured as SwitchParams
                val receiver = input as b3.b0_2
                // receiver.c runs only when flag is false, before the range info is set.
                if (!flag) receiver.c(b3.x_2.i, Unit)
                b3.z_2.i(receiver, SliderSupport.toRangeInfo(params.valueState.h()))
                val action = ListLayoutState(params, 2)
                b3.z_2.f(receiver, action)
                Unit
            }

            2 -> {
                val holder = captured as c.f_2
                val scope = input as r5.c_2
                (holder.b as b.a0_2).f(flag)
                (holder.c as d.a_2).f(flag)
                // Kinds 2 and 3 both pass the flag into the holder before calling c.d_2, differing
                // only in the last argument, 0 or 1.
                c.d_2(scope, holder, 0)
            }

            3 -> {
                val holder = captured as c.h_2
                val scope = input as r5.c_2
                holder.s(flag)
                c.d_2(scope, holder, 1)
            }

            4 -> {
                val reference = captured as x3.c_2
                val scope = input as x3.b_2
                x3.i_2.b(scope.c, scope.b.b, 0f, 6)
                x3.i_2.b(scope.e, scope.b.d, 0f, 6)
                scope.d.t(reference.e, 12, 0)
                scope.c(x3.g_2(null, "spread"))
                // The flag picks which of two x3.m_2 values scope.b receives.
                scope.b(if (flag) x3.m_2.c else x3.m_2.b)
                Unit
            }

            else -> {
                val byte = input as Byte
                val builder = captured as StringBuilder
                // Set membership is checked first, so a byte in either set is appended as its own
                // character; byte 32 becomes '+' only when flag is set and it is in neither set,
                // and every other byte goes through pv.a_2.g.
                if (byte in pv.a_2.a || byte in pv.a_2.d) {
                    builder.append(byte.toInt().toChar())
                } else if (flag && byte == 32.toByte()) {
                    builder.append('+')
                } else {
                    builder.append(pv.a_2.g(byte))
                }

                Unit
            }
        }
    }

}
