package app.compose2

import android.graphics.Path
import app.ui2.e4_2
import d0.e2_2
import d0.w_2
import app.profile.s_2
import theme.AppColors

class BoxWithConstraintsArc(
    private val key: Long,
) : (Any?, Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        val boxWithConstraintsScopeProvider = p1 as w_2
        val composer = p2 as s_2
        val i = p3 as Int
        var changed = i
        // When the low bits 0x06 are zero, the caller gave no change info, so the composer
        // compares the scope itself: 4 means changed and 2 means the same.
        if ((i and 0x06) == 0) {
            changed = i or if (composer.f(boxWithConstraintsScopeProvider)) 4 else 2
        }
        if (composer.R(changed and 0x01, (changed and 0x13) != 18)) {
            val constraints = boxWithConstraintsScopeProvider.b
            val maxWidth = r3.c_2.i(constraints)
            val maxHeight = r3.c_2.h(constraints).toFloat()
            // Example: a 1000 x 400 box gives baseline 300, control point (500, 560) and end x
            // 1100.
            val baseline = 0.75f * maxHeight
            val controlX = maxWidth.toFloat() / 2f
            val controlY = maxHeight * 1.4f
            val endX = maxWidth.toFloat() + 100f
            // Curved shape from left of the box to right of it, closed across the top
            val path = z1.l_2.a()
            val androidPath: Path = path.a
            androidPath.moveTo(-100f, baseline)
            androidPath.cubicTo(-100f, baseline, controlX, controlY, endX, baseline)
            path.b(endX, -100f)
            path.b(-100f, -100f)
            androidPath.close()
            // Packed offset (x = 0, y = 4)
            val shadowOffset = (0f.toRawBits().toLong() shl 32) or (4f.toRawBits().toLong() and 0xffffffffL)
            val pathEffect = w1.f_2.g(
                e2_2.c,
                l0.f_2.a,
                f2.d_2(16, AppColors.shadowColor, shadowOffset, 0.16f, 36),
            )
            val inputsChanged = composer.h(path) or composer.e(key)
            var onDraw = composer.O()
            if (inputsChanged || onDraw === e1.n_2.a) {
                onDraw = e4_2(path, key)
                composer.l0(onDraw)
            }
            x.m_2.b(pathEffect, onDraw as (Any?) -> Unit, composer, 0)
        } else {
            composer.U()
        }
        return Unit
    }
}
