/*
 * Adapts a three-argument callback into a label slot by casting its arguments to the scope,
 * composer and change flags. labelContent and padding are wrapped in a LabelText that is passed to
 * oc_2.b with the stored modifier and text style. Kind 0 uses LabelText kind 0, and any other kind
 * uses a different key and LabelText kind 1.
 */
package app.action

import app.ui2.oc_2
import app.ui2.q6_2
import app.ui2.qc_2
import childprofile.LimitedAgesSliderRange
import app.profile.s_2
import e3.v0_2
import z1.o0_2

class LabelSlot(
    private val modifier: o0_2,
    private val textStyle: q6_2,
    private val labelContent: LimitedAgesSliderRange,
    private val padding: v0_2,
    private val kind:Int
) : (Any?, Any?, Any?) -> Any {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        val scope = p1 as qc_2
        val composer = p2 as s_2
        val changed = p3 as Int
        when (kind){
            0 -> {
                val content = m1.j.c(-1138242912, LabelText(labelContent, padding, 0), composer)
                // The 0xe mask keeps only bits 1 to 3 of changed.
                oc_2.b(scope, null, 0f, modifier, textStyle, 0f, 0f, content, composer, changed and 0xe)
            }
            else -> {
                val content = m1.j.c(1615031654, LabelText(labelContent, padding, 1), composer)
                oc_2.b(scope, null, 0f, modifier, textStyle, 0f, 0f, content, composer, changed and 0xe)
            }
        }
        return Unit
    }
}
