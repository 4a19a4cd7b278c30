/*
 * Emits a sheet's layout through a composer passed as an untyped argument, or skips the work
 * entirely. When it runs, it opens a node whose measure policy, local values and drag-aware
 * modifier are set through e1.j.G. It then calls u4_2.c and u4_2.b inside that node. The many
 * constructor fields are captured once and only forwarded to those two calls.
 */
package app.ui2

import app.ui2.o8_2
import app.ui2.p8_2
import app.ui2.u4_2
import app.ui2.v4_2

class SheetContentLambda(val containerColor: Long, val onDismiss: xw.a_2<*>, val sheetState: o8_2, val layout: v4_2, val offsetState: v.c_2<*, *>, val coroutineScope: jx.a0_2, val onHidden: xw.a_2<*>, val modifier: s1.r, val elevation: Float, val dragEnabled: Boolean, val shape: z1.o0_2, val contentColor: Long, val scrimColor: Long, val tonalElevation: Float, val sheetContent: xw.e_2<*, *, *>, val scrimContent: xw.e_2<*, *, *>, val windowInsets: m1.e_2) : xw.e_2<Any?, Any?, Unit> {
    override fun invoke(composer: Any?, property: Any?) {
        val activeOverlay = composer as e1.s_2
        val maxByteBufferSize = property as Int
        // R decides from the low bit of the second argument, and from whether its low two bits
        // differ from 2, whether the body runs. Otherwise U is called and nothing is emitted.
        if (activeOverlay.R(maxByteBufferSize and 1, (maxByteBufferSize and 3) != 2)) {
            val focusTrap = d0.e_2.I(d0.e2_2.c, co.f0_2(6))
            val ordering = activeOverlay.O()
            // When O returns the e1.n_2.a marker, the lambda is created once and stored with l0,
            // so later runs reuse the stored object.
            val representedEmotions = if (ordering === e1.n_2.a) {
                val created = av.b_2(7)
                activeOverlay.l0(created)
                created
            } else {
                ordering
            }
            val dragState = b3.r.a(
                focusTrap, false, representedEmotions as xw.c_2<*, *>
            )
            val measurePolicy = d0.q_2.d(s1.c_2.a, false)
            val overlayTheme = e1.j.u(activeOverlay)
            val drainedCharacters = activeOverlay.l()
            val maximumSpeed = s1.a_2.c(
                activeOverlay, dragState
            )
            val dpi = t2.g_2.b
            activeOverlay.e0()
            // When S is set, the node is created through k from t2.g_2.b. Otherwise o0 is called
            // instead.
            if (activeOverlay.S) {
                activeOverlay.k(dpi)
            } else {
                activeOverlay.o0()
            }
            e1.j.G(
                activeOverlay, measurePolicy, t2.g_2.f
            )
            e1.j.G(
                activeOverlay, drainedCharacters, t2.g_2.e
            )
            val composeTimeFloat = t2.g_2.g
            // overlayTheme is written through v8.d_2.v only when S is set or the stored value
            // differs from it.
            if (activeOverlay.S || activeOverlay.O() != overlayTheme) {
                v8.d_2.v(overlayTheme, activeOverlay, overlayTheme, composeTimeFloat)
            }
            e1.j.G(
                activeOverlay, maximumSpeed, t2.g_2.d
            )
            // u4_2.c gets true whenever the sheet's current value is anything but Hidden.
            val hasInteraction = (sheetState.e.f as e1.f0_2<*>).value as p8_2 != p8_2.Hidden
            val isMobileNetwork = layout.c
            u4_2.c(
                containerColor, onDismiss, hasInteraction, isMobileNetwork, activeOverlay, 0
            )
            u4_2.b(
                offsetState,
                coroutineScope,
                onHidden,
                onDismiss,
                modifier,
                sheetState,
                elevation,
                dragEnabled,
                shape,
                contentColor,
                scrimColor,
                tonalElevation,
                sheetContent,
                scrimContent,
                windowInsets,
                activeOverlay,
                70
            )
            activeOverlay.p(true)
        } else {
            activeOverlay.U()
        }
    }
}
