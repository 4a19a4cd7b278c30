/*
 * Implements a one-argument function whose body is picked by the index di, which is fixed at
 * construction. Each index casts the argument to the type it expects, then either changes it in
 * place, installs built objects on it through a(key, value) calls, or computes and returns a new
 * value. Passing the wrong argument type for the chosen index fails with ClassCastException at the
 * cast. Several branches from 16 on take a cv.b_2, cast its b field to a per-index type and turn
 * that type's fields into the objects they install. Most branches return Unit, and the rest return
 * the value they compute.
 */
package app.dispatch

import app.ui2.gc_2
import app.ui2.k5_2
import app.ui2.k9_2
import app.ui2.p8_2
import app.ui2.u4_2
import app.ui2.va_2
import app.ui2.vc_2

import app.request.defaults.e0_2
import app.request.defaults.f1_2
import app.request.defaults.g0_2
import app.request.defaults.h0_2
import app.request.defaults.h1_2
import app.request.defaults.k0_2
import app.request.defaults.k1_2
import app.request.defaults.q0_2
import app.request.defaults.v_2
import app.request.defaults.w_2

import app.flow.state.e1_2

import d1.i0_2

import java.nio.charset.Charset

import ny.r
import ny.s_2

import u2.n0_2

// Single-argument bodies selected by index; bodies without a result yield Unit.
class BlockDispatcher(@JvmField val di: Int) : Function1<Any?, Any?> {
    /**
     * di is read on every call, and any index outside 0..28 reaches the else branch, which expects
     * a File.
     */
    override fun invoke(p1: Any?): Any? = when (di) {
        0 -> { p1 as r
            p1.i = false; p1.j = false; p1.f = true
            Unit
        }
        1 -> { p1 as s_2; Unit }
        2 -> { p1 as t2.l0_2
            // When n() returns a Long, shifting right by 32 keeps its upper half:
            // 0x0000000700000000 gives 7. That int is stored under b1.s_2.b, and then b1.s_2.a is
            // set to 0.0f.
            p1.c(b1.s_2.b, (p1.a().n() shr 32).toInt())
            p1.c(b1.s_2.a, 0.0f)
            Unit
        }
        3 -> { b3.z_2.g(p1 as b3.b0_2, 0); Unit }
        4 -> { (p1 as x1.p_2).d(false); Unit }
        5 -> { b3.z_2.g(p1 as b3.b0_2, 0); Unit }
        // u4_2.a is read and its value is discarded, and this is the only branch that returns
        // true.
        6 -> { p1 as p8_2; u4_2.a; true }
        7 -> { b3.z_2.k(p1 as b3.b0_2); Unit }
        8 -> { p1 as b3.b0_2; b3.z_2.a; p1.c(b3.x_2.x, Unit); Unit }
        9 -> { p1 as b3.b0_2; k5_2.a; Unit }
        10 -> { p1 as v.j0_2
            // Stores 6000 in a, then adds eight entries whose int argument rises 300, 1500, 1800,
            // 3000, 3300, 4500, 4800, 6000, so the last one equals the value just stored. The
            // float steps 90, 180, 270, 360, and each value is used twice.
            p1.a = 6000
            // Only the object returned for the first entry has its b set to i0_2.b.
            p1.a(90f, 300).b = i0_2.b
            p1.a(90f, 1500)
            p1.a(180f, 1800)
            p1.a(180f, 3000)
            p1.a(270f, 3300)
            p1.a(270f, 4500)
            p1.a(360f, 4800)
            p1.a(360f, 6000)
            Unit
        }
        11 -> { p1 as b3.b0_2
            b3.z_2.a
            val l = b3.x_2.l
            b3.z_2.a[5]
            p1.c(l, true)
            Unit
        }
        12 -> { p1 as va_2; Unit }
        13 -> { p1 as e3.s0_2; gc_2.a; Unit }
        // Needs a list with at least three Number elements. A shorter list throws
        // IndexOutOfBoundsException, a non-Number element throws ClassCastException, and any
        // elements after the third are ignored.
        14 -> { p1 as List<*>; vc_2((p1[0] as Number).toFloat(), (p1[1] as Number).toFloat(), (p1[2] as Number).toFloat()) }
        15 -> (p1 as dh.d_2).a
        16 -> { p1 as cv.b_2
            p1.a(bv.b_2.c, k9_2(3, null))
            p1.a(bv.b_2.b, bh.z_2(2, null, 1))
            Unit
        }
        17 -> { (p1 as cv.b_2).a.h.g(mv.b_2.g, bv.a_2(3, null)); Unit }
        18 -> { p1 as cv.b_2
            // The cast only checks that b is a k1_2, and nothing is read from it before the fixed
            // message is passed to bv.r.a().h.
            p1.b as k1_2
            bv.r.a().h("The SaveBodyPlugin plugin is deprecated and can be safely removed. Request bodies are now saved in memory by default for all non-streaming responses.")
            Unit
        }
        19 -> { p1 as cv.b_2
            (p1.b as bv.s_2).let { c -> val q = jw.m_2.g1(c.a)
                // Both a and b go through jw.m_2.g1. The value from a feeds the cv.g_2.c entry,
                // and the value from b is shared by the two bv.x_2 entries, which differ only in
                // their first argument, 0 or 1.
                val l = jw.m_2.g1(c.b)
                val d = c.c
                p1.a(cv.g_2.d, v_2(d, null, 0))
                p1.a(cv.g_2.c, w_2(q, null, 0))
                p1.a(bv.b_2.f, bv.x_2(0, l, null))
                p1.a(bv.b_2.d, bv.x_2(1, l, null))
            }
            Unit
        }
        20 -> { p1 as cv.b_2
            (p1.b as e0_2).let { d -> val q = jw.m_2.j1(jw.w_2.Y(d.b), bv.i0_2(1)) as List<iw.j<*, *>>
                // q is built from the map d.b and holds pairs of a Charset (a) and a numeric
                // weight (b). d.c is kept as the fallback used further down.
                val d2 = d.c
                val filtered = ArrayList<Any?>()
                // Charsets in d.a that also have an entry in d.b are dropped here, so each
                // weighted charset is written only in the weighted part.
                for (item in d.a as Iterable<*>) {
                    if (!d.b.containsKey(item as Charset)) filtered.add(item)
                }
                val c = jw.m_2.j1(filtered, bv.i0_2(0)) as List<Charset>
                val sb = java.lang.StringBuilder()
                for (cs in c) {
                    // A comma is written before every item except the first, and this also applies
                    // to the first weighted item when unweighted items came before it.
                    if (sb.length > 0) sb.append(",")
                    sb.append(la.a_2.z(cs))
                }
                for (pair in q) {
                    val cs = pair.a as Charset
                    val qv = (pair.b as Number).toFloat()
                    if (sb.length > 0) sb.append(",")
                    val d3 = qv.toDouble()
                    // weights must lie in 0..1 and are rounded to two decimals
                    check(d3 in 0.0..1.0)
                    // For a weight of 0.8: 100 * 0.8 = 80, then 80 / 100.0 = 0.8, and the item is
                    // written as name;q=0.8.
                    val q3 = zw.a_2.o0(100 * qv) / 100.0
                    sb.append("${la.a_2.z(cs)};q=${q3}")
                }
                // If both lists are empty, the string falls back to d.c's name alone.
                if (sb.length == 0) sb.append(la.a_2.z(d2))
                val str = sb.toString()
                // Picks the first unweighted charset, else the first weighted one, else gx.a_2.a.
                // The string is installed under bv.b_2.e and d.c under cv.g_2.f.
                val charset = (c.firstOrNull() ?: q.firstOrNull()?.a as Charset? ?: gx.a_2.a)
                val a = g0_2(str, charset, null)
                val c2 = h0_2(d2, null)
                p1.a(bv.b_2.e, a)
                p1.a(cv.g_2.f, c2)
            }
            Unit
        }
        21 -> { p1 as cv.b_2
            p1.b as k0_2
            // Only b's type is checked, and the installed bv.a_2 captures p1 itself.
            p1.a(cv.g_2.c, bv.a_2(p1, null, 2))
            Unit
        }
        22 -> { p1 as cv.b_2
            p1.a(bv.b_2.g, w_2(p1, null, 1))
            Unit
        }
        23 -> { p1 as cv.b_2
            (p1.b as q0_2).let { d -> val shouldRetry = d.a ?: throw UninitializedPropertyAccessException("lateinit property shouldRetry has not been initialized")
                // If any of the three required fields is null,
                // UninitializedPropertyAccessException is thrown before anything is installed.
                // d.d, d.e and d.f are passed on without a check.
                val shouldRetryOnException = d.b ?: throw UninitializedPropertyAccessException("lateinit property shouldRetryOnException has not been initialized")
                val delayMillis = d.c ?: throw UninitializedPropertyAccessException("lateinit property delayMillis has not been initialized")
                val extraConfig = d.d
                val limit = d.f
                val option = d.e
                val hook = bv.s0_2(limit, null)
                // The hook goes under cv.g_2.b before the handler goes under cv.g_2.c. Both get
                // the same limit, and the handler also receives p1.
                p1.a(cv.g_2.b, hook)
                val handler = bv.t0_2(shouldRetry, shouldRetryOnException, limit, delayMillis, option, p1, extraConfig, null)
                p1.a(cv.g_2.c, handler)
            }
            Unit
        }
        24 -> { p1 as cv.b_2
            (p1.b as f1_2).let { d -> val a = d.a
                 val b = d.b
                 val c_ = d.c
                val x = h1_2(a, b, c_, null)
                p1.a(cv.g_2.c, x) }
            Unit
        }
        25 -> { p1 as e1.n1_2
            // The value from e1.j.B is treated as a Context and unwrapped through baseContext
            // until an Activity turns up. The result is that Activity, or null if the chain ends
            // at something that isn't a ContextWrapper.
            e1.j.B(p1 as m1.i_2, n0_2.b).let { c ->
                var a: android.app.Activity? = null
                var com: android.content.Context? = c as android.content.Context?
                while (com is android.content.ContextWrapper) { if (com is android.app.Activity) { a = com; break }; com = com.baseContext }
                a }
        }
        26 -> { p1 as b3.b0_2; c1.d_2.a; Unit }
        27 -> { p1 as b3.b0_2; Unit }
        // The argument must be both a t2.b2_2 and a c1.i0_2. p is cleared before t2.l_2.m runs,
        // and the branch always returns Boolean.FALSE.
        28 -> { p1 as t2.b2_2; p1 as c1.i0_2; p1.p = false; t2.l_2.m(p1); java.lang.Boolean.FALSE }
        else -> { (p1 as java.io.File).let { e1_2(it.canonicalFile.absolutePath) } }
    }
}
