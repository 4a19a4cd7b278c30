/*
 * Passes visible, color and content unchanged to showDismissableOverlay, ignores p1 and p3, and
 * then returns iw.z_2.a.
 */
package app.filters

import app.ui.states.ComposeComponents

class VisibilityContent(
    @JvmField val color: Long,
    @JvmField val content: xw.a_2,
    @JvmField val visible: Boolean,
) : xw.f_2 {
    override fun b(p1: Any?, p2: Any?, p3: Any?): Any? {
        val composer = p2 as e1.s_2
        ComposeComponents.showDismissableOverlay(visible, color, content, composer, 0)
        return iw.z_2.a
    }
}
