/*
 * Works like SubcomposeImage, except that the caller-supplied modifier, not o_2.b, is the base
 * that gets the color background. The border image still starts from o_2.b and is sized by
 * strokeWidth. The work runs only when the composer gate on the adjusted flags passes; otherwise
 * composer.U() is called.
 */
package app.ui.components3

import d0.e2_2
import d0.q_2
import s1.o_2
import z1.a0_2

class SubcomposeImageWithModifier(
    val modifier: s1.r,
    val color: Long,
    val strokeWidth: Float,
    val border: e2.b_2
) : xw.g_2 {
    override fun e(o1: Any?, o2: Any?, o3: Any?, o4: Any?): Any {
        val scope = o1 as t9.s_2
        val it = o2 as t9.d_2
        val composer = o3 as e1.s_2
        val i = o4 as Int
        
        val changed = if (i and 0b110 == 0) {
             i or if (composer.f(scope)) 0b100 else 0b010
        } else i
        
        // The second argument is false when bits 0x83 equal 130; with i = 130, bits 0b110 are
        // already set, so changed stays 130.
        if (composer.R(changed and 1, (changed and 0x83) != 130)) {
                val alignment = s1.c_2.e
                val shape = a0_2.b
                val background = x.m_2.f(modifier, color, shape)
                val measurePolicy = q_2.d(alignment, false)
                val keyHash = composer.T
                val compoundKey = (keyHash xor (keyHash ushr 32)).toInt()
                val localMap = composer.l()
                val materialized = s1.a_2.c(composer, background)
                // The calls from e0 to p(true) run in a fixed sequence: the S check chooses k or
                // o0, then the G, x and C calls pass the measure policy, locals, key and modifier
                // before the image is emitted.
                composer.e0()
                if (composer.S) {
                    composer.k(t2.g_2.b)
                } else {
                    composer.o0()
                }
                e1.j.G(composer, measurePolicy, t2.g_2.f)
                e1.j.G(composer, localMap, t2.g_2.e)
                e1.j.x(composer, compoundKey, t2.g_2.g)
                e1.j.C(composer, t2.g_2.h)
                e1.j.G(composer, materialized, t2.g_2.d)
                 
                 val description = scope.c
                 val contentScale = scope.e
                 val imageModifier = e2_2.m(o_2.b, strokeWidth)
                 
                 x.m_2.c(
                     border,
                     description,
                     imageModifier,
                     null,
                     contentScale,
                     0f,
                     composer,
                     8,
                     104
                 )
                 composer.p(true)
             } else {
                 composer.U()
             }
             return iw.z_2.a
    }
}
