/*
 * Draws a slider thumb from a composable-style lambda. It first fills in the state-change bits of
 * flags, then lets composer.R decide whether to call y8_2.a.c with the state, a thumbSize-based
 * size and the colors, or composer.U instead.
 */
package app.ui

import app.ui2.q8_2
import app.ui2.v9_2
import app.ui2.y8_2
import d0.e2_2
import app.profile.s_2

class SliderThumbContent(
    val thumbSize: Float,
    val sliderColors: q8_2
) : (v9_2, s_2, Int) -> Unit {

    override fun invoke(sliderState: v9_2, composer: s_2, flags: Int) {
        var currentFlags = flags
        // Only when bits 1 and 2 are both clear, bit 2 or bit 1 is set from composer.f, or from
        // composer.h when bit 3 is set; e.g. flags 0 with f true gives 4.
        if ((flags and 0b0110) == 0) {
            currentFlags = currentFlags or if ((flags and 0b1000) == 0) {
                if (composer.f(sliderState)) 0b0100 else 0b0010
            } else if (composer.h(sliderState)) {
                0b0100
            } else {
                0b0010
            }
        }

        if (composer.R(currentFlags and 0b0001, (currentFlags and 0b10011) != 0b10010)) {
            y8_2.a.c(
                sliderState,
                e2_2.d(s1.o_2.b, thumbSize),
                false,
                sliderColors,
                null,
                null,
                0f,
                0f,
                composer,
                0x6d86008 or (currentFlags and 0b1110),
                0b100100
            )
        } else {
            composer.U()
        }
    }
}
