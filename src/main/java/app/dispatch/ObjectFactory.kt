/*
 * Implements a no-argument function that returns one value chosen by the index i, which is fixed
 * at construction. The value is a newly built object, a field read from another object, or a
 * constant. Some branches first evaluate a bare property read, discard it, and then return
 * something else. Indices 3 to 5 share one build recipe and differ only in names and one element.
 * Index 6 looks up three InputMethodManager fields by reflection.
 */
package app.dispatch

import app.ui2.a8_2
import app.ui2.b6_2
import app.ui2.g3_2
import app.ui2.k5_2
import app.ui2.m3_2
import app.ui2.p0_2
import app.ui2.r6_2
import app.ui2.u0_2
import app.ui2.u2_2
import app.ui2.uc_2
import app.ui2.vc_2
import app.ui2.w0_2
import app.ui2.x0_2
import app.ui2.y4_2

import d1.k1_2

import jy.m0_2
import jy.r0_2

import ny.r
import ny.s_2

import ux.n_2
import ux.o_2

// Value factories selected by index.
class ObjectFactory(@JvmField val i: Int) : Function0<Any?> {
    /**
     * The branch runs again on every call, so branches that call a constructor or randomUUID
     * return a new object each time. Any unknown index reaches the else branch, which returns
     * true.
     */
    override fun invoke(): Any? {
        when (i) {
            0 -> return s_2(r())
            1 -> return fy.e_2("kotlinx.datetime.DateTimeUnit.DateBased", ux.h_2::class, arrayOf(ux.j::class, ux.l_2::class), arrayOf(ay.g_2.a_3, ay.l_2.a_3))
            2 -> return fy.e_2("kotlinx.datetime.DateTimeUnit", o_2::class, arrayOf(ux.j::class, ux.l_2::class, n_2::class), arrayOf(ay.g_2.a_3, ay.l_2.a_3, ay.m_2.a_3))
            3 -> {
                val e = emptyArray<hy.g_2>()
                // Throws IllegalArgumentException when Z0 returns true for the literal name.
                // Otherwise the name, the kind hy.l_2.e, builder.c.size and the empty array,
                // passed through jw.l_2.y0, all go into hy.h_2 together with the builder.
                if (gx.m_2.Z0("kotlinx.datetime.DayBased")) throw IllegalArgumentException("Blank serial names are prohibited")
                val builder = hy.a_2("kotlinx.datetime.DayBased")
                m0_2.a
                builder.a("days", m0_2.b)
                val kind = hy.l_2.e
                return hy.h_2("kotlinx.datetime.DayBased", kind, builder.c.size, jw.l_2.y0(e), builder)
            }
            4 -> {
                val e = emptyArray<hy.g_2>()
                // Same recipe as index 3, with a different name and element label.
                if (gx.m_2.Z0("kotlinx.datetime.MonthBased")) throw IllegalArgumentException("Blank serial names are prohibited")
                val builder = hy.a_2("kotlinx.datetime.MonthBased")
                m0_2.a
                builder.a("months", m0_2.b)
                val kind = hy.l_2.e
                return hy.h_2("kotlinx.datetime.MonthBased", kind, builder.c.size, jw.l_2.y0(e), builder)
            }
            5 -> {
                val e = emptyArray<hy.g_2>()
                if (gx.m_2.Z0("kotlinx.datetime.TimeBased")) throw IllegalArgumentException("Blank serial names are prohibited")
                val builder = hy.a_2("kotlinx.datetime.TimeBased")
                // r0_2 takes the place of m0_2 here, and as in the two branches above, the bare
                // read is discarded before the element is added.
                r0_2.a
                builder.a("nanoseconds", r0_2.b)
                val kind = hy.l_2.e
                return hy.h_2("kotlinx.datetime.TimeBased", kind, builder.c.size, jw.l_2.y0(e), builder)
            }
            6 -> {
                return try {
                    // Each lookup makes a private InputMethodManager field accessible by name. If
                    // any of the three fields is missing, the NoSuchFieldException is caught and
                    // b.p_2.a is returned instead, so the caller never sees the exception.
                    val s = android.view.inputmethod.InputMethodManager::class.java.getDeclaredField("mServedView").apply { isAccessible = true }
                    val n = android.view.inputmethod.InputMethodManager::class.java.getDeclaredField("mNextServedView").apply { isAccessible = true }
                    val H = android.view.inputmethod.InputMethodManager::class.java.getDeclaredField("mH").apply { isAccessible = true }
                    // The fields are passed in the order mH, mServedView, mNextServedView, which
                    // is not the order they were looked up in.
                    b.q_2(H, s, n)
                } catch (e: NoSuchFieldException) { b.p_2.a }
            }
            7 -> { b1.k_2.a; return u0_2.a }
            // -3.4028235E38f is -Float.MAX_VALUE, the most negative finite Float.
            8 -> return vc_2(-3.4028235E38f, 0.0f, 0.0f)
            9 -> { b1.p_2.a; return x0_2.c }
            10 -> { b1.p_2.a; return x0_2.d }
            11 -> return p0_2.e(0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, -1, 65535)
            // Bare reads such as p0_2.a are evaluated and discarded, and the branch then returns a
            // constant.
            12 -> { p0_2.a; return true }
            13 -> return e1.j.A(false)
            14 -> { u2_2.a; return w0_2.a }
            15 -> { u2_2.a; return x0_2.a }
            16 -> { u2_2.a; return x0_2.e }
            17 -> { u2_2.a; return x0_2.f }
            18 -> { g3_2.a; return true }
            // Same call as index 27, but with 48 instead of 0.
            19 -> return r3.i_2(48)
            20 -> { m3_2.a; return false }
            21 -> return y4_2.a
            // A new random UUID is generated on each call.
            22 -> return java.util.UUID.randomUUID()
            23 -> { k5_2.a; return x0_2.b }
            24 -> { b6_2.a; return false }
            25 -> return r6_2()
            26 -> return a8_2()
            27 -> return r3.i_2(0)
            28 -> return k1_2.a
            else -> { uc_2.a; return true }
        }
    }
}
