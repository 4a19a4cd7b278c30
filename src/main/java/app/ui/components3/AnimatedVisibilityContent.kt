/*
 * Holds one of two sets of drawing parameters. Each time b runs, it chains padding, size, shape
 * and color into a modifier and hands that to q_2.a with the composer cast from p2. The
 * constructor that was used fixes kind, and kind decides how decoration is cast and where the
 * chain starts. Kind 0 starts from o_2.b and may add a border from a v_2. Kind 1 starts from the
 * s1.r passed in.
 */
package app.ui.components3

import d0.e2_2
import d0.q_2
import d0.s1_2
import s1.o_2
import x.u_2
import x.v_2
import z1.a0_2
import z1.o0_2

 class AnimatedVisibilityContent : xw.f_2 {
    /**
     * Only the constructors set it, to 0 or 1, and b relies on it matching the runtime type stored
     * in decoration.
     */
    val kind: Int
    val padding: s1_2
    val size: Float
    /**
     * Typed Any? because it holds a nullable v_2 for kind 0 and an s1.r for kind 1.
     */
    val decoration: Any?
    val shape: o0_2
    val color: Long

    constructor(padding: s1_2, size: Float, decoration: v_2?, shape: o0_2, color: Long) {
        kind = 0
        this.padding = padding
        this.size = size
        this.decoration = decoration
        this.shape = shape
        this.color = color
    }

    constructor(decoration: s1.r, padding: s1_2, size: Float, shape: o0_2, color: Long) {
        kind = 1
        this.decoration = decoration
        this.padding = padding
        this.size = size
        this.shape = shape
        this.color = color
    }

     override fun b(p1: Any?, p2: Any?, p3: Any?): Any {
         when (kind) {
             0 -> {
                 val border = decoration as v_2?
                 val scope = p1 as u.x_2
                 val composer = p2 as e1.s_2
                 p3 as Int

                 var modifier = e2_2.m(d0.e_2.y(o_2.b, padding), size)
                 // An optional border is drawn and then padded by its own width
                 if (border != null) {
                     val width = border.a
                     val brush = border.b
                     // If z returns null, the chain from before the border step is kept.
                     modifier = d0.e_2.z(modifier.h(u_2(width, brush, shape)), width) ?: modifier
                 }
                 val clipped = w1.f_2.b(modifier, shape)
                 q_2.a(x.m_2.f(clipped, color, a0_2.b), composer, 0)
             }
             else -> {
                 val base = decoration as s1.r
                 val scope = p1 as u.x_2
                 val composer = p2 as e1.s_2
                 p3 as Int

                 val clipped = w1.f_2.b(e2_2.m(d0.e_2.y(base, padding), size), shape)
                 q_2.a(x.m_2.f(clipped, color, a0_2.b), composer, 0)
             }
         }
         return iw.z_2.a
     }
}
