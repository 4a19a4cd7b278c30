/*
 * Draws one of three things, chosen by kind: a CommentDivider (0), a CommentIndicator (1), or a
 * box around a content lambda (2). The three-argument constructor sets kind 2 and keeps content as
 * an m1.e_2. The five-argument constructor stores a modifier in content and takes kind from the
 * caller. For kind 2, the box passes the content to e1.j.b together with two values built from
 * color and a text style.
 */
package app.cartoon.ui

import app.ui2.gc_2
import app.ui2.oc_2
import app.ui2.yc_2
import d0.e2_2

class ContentLayoutLambda : Function2<Any?, Any?, Any?> {
    @JvmField val kind: Int
    @JvmField val size: Float
    @JvmField val color: Long
    @JvmField val content: Any?

    constructor(size: Float, color: Long, content: m1.e_2) {
        kind = 2
        this.size = size
        this.color = color
        this.content = content
    }

    /**
     * A kind other than 0 or 1 would reach the last branch and cast the stored modifier to m1.e_2.
     */
    constructor(modifier: s1.r, size: Float, color: Long, changed: Int, kind: Int) {
        this.kind = kind
        content = modifier
        this.size = size
        this.color = color
    }

    override fun invoke(
        p1: Any?,
        p2: Any?,
    ): Any? {
        when (kind) {
            0 -> {
                val modifier = content as s1.r
                val composer = p1 as e1.s_2
                // Kinds 0 and 1 read only p1 and pass e1.j.J(1) as flags, whatever p2 holds.
                val flags = e1.j.J(1)
                CommentDivider(modifier, size, color, composer, flags)
            }

            1 -> {
                val modifier = content as s1.r
                val composer = p1 as e1.s_2
                val flags = e1.j.J(1)
                CommentIndicator(modifier, size, color, composer, flags)
            }

            else -> {
                val content = this.content as m1.e_2
                val composer = p1 as e1.s_2
                // p2 is cast straight to Int, so a change value of any other type throws here.
                val changed = p2 as Int
                if (com.gartafen.dozabanesho.R(changed and 1, (changed and 3) != 2)) {
                    val minWidth = oc_2.c
                    val minHeight = oc_2.b
                    // The box bounds come from the oc_2 minimums and size, with 8 as the last
                    // argument to e2_2.p. The result then goes through d0.e_2.y with oc_2.e.
                    val modifier = d0.e_2.y(e2_2.p(s1.o_2.b, minWidth, minHeight, size, 8), oc_2.e)
                    val measurePolicy = d0.q_2.d(s1.c_2.a, false)
                    val compositeKeyHash = e1.j.u(composer)
                    val localMap = composer.l()
                    val materialized = s1.a_2.c(composer, modifier)
                    val factory = t2.g_2.b
                    // Inline box layout: create or reuse the node, then apply its properties.
                    composer.e0()
                    // composer.S chooses between composer.k(factory) and composer.o0(). Either
                    // way, the e1.j.G calls and the hash check that follow still run.
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.o0()
                    }
                    e1.j.G(composer, measurePolicy, t2.g_2.f)
                    e1.j.G(composer, localMap, t2.g_2.e)
                    val setHash = t2.g_2.g
                    // The hash is written when S is true or when the value read back differs from
                    // compositeKeyHash.
                    if (composer.S || composer.O() != compositeKeyHash) {
                        v8.d_2.v(compositeKeyHash, composer, compositeKeyHash, setHash)
                    }
                    e1.j.G(composer, materialized, t2.g_2.d)
                    val textStyle = yc_2.a(d1.p0_2.d, composer)
                    e1.j.b(
                        arrayOf<e1.r1_2>(b1.s0_2.a.a(z1.t_2(color)), gc_2.a.a(textStyle)),
                        content,
                        composer,
                        8,
                    )
                    // p(true) is paired with the composer.e0() call made before the node was
                    // created or reused.
                    composer.p(true)
                } else {
                    composer.U()
                }
            }
        }
        return Unit
    }
}
