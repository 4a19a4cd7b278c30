/*
 * Draws a banner by passing a sized modifier, text style, background color, corner radius and the
 * button content to b1.ta_2.a. The change flags in p3 are never read, so every call emits the
 * banner.
 */
package app.filters

import app.cartoon.ui.CartoonButtonLambda

class AnimatedBannerContent(
    @JvmField val modifier: s1.r,
    @JvmField val minHeight: Float,
    @JvmField val maxHeight: Float,
    @JvmField val textStyle: z1.o0_2,
    @JvmField val backgroundColor: Long,
    @JvmField val cornerRadius: Float,
    @JvmField val label: String,
    @JvmField val onClick: xw.a_2,
    @JvmField val icon: m1.e_2,
    @JvmField val onActionClick: xw.a_2,
) : xw.f_2 {
    override fun b(p1: Any?, p2: Any?, p3: Any?): Any? {
        val composer = p2 as e1.s_2
        val minHeight = minHeight
        val maxHeight = maxHeight
        // The height argument is the sum of both fields; for example, minHeight 40 and maxHeight
        // 120 give 160.
        val surfaceModifier = d0.e2_2.r(modifier, 0.0f, minHeight + maxHeight, 1)
            .h(d0.e2_2.a)
            .h(d0.e2_2.b)
        // maxHeight is used a second time here, inside the button content.
        val composableLambda = m1.j.c(
            -1169739969,
            CartoonButtonLambda(maxHeight, label, onClick, icon, onActionClick),
            composer,
        )
        b1.ta_2.a(
            surfaceModifier,
            textStyle,
            backgroundColor,
            0L,
            cornerRadius,
            0.0f,
            composableLambda,
            composer,
            12582912,
            104,
        )
        return iw.z_2.a
    }
}
