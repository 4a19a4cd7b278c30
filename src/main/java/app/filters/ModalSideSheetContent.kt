/*
 * Reads the column scope, composer and change flags, then either emits the column or calls
 * composer.U(). Every section takes its current selection from a field of uiState and shares
 * onSelect. Five sections also take a list from extraOptions, and all five receive null when
 * extraOptions is null.
 */
package app.filters

import app.sync.UiHelpersKt
import search2.SearchedCartoonsState
import app.catalog.CoreData

/** Content of the filters side sheet: a weighted, scrollable column with one section per filter. */
class ModalSideSheetContent(
    @JvmField val modifier: s1.r,
    @JvmField val widthDp: Float,
    @JvmField val uiState: SearchedCartoonsState,
    @JvmField val onSelect: xw.c_2,
    @JvmField val extraOptions: CoreData?,
) : xw.f_2 {
    override fun b(p1: Any?, p2: Any?, p3: Any?): Any? {
        val columnScope = p1 as d0.z_2
        val composer = p2 as e1.s_2
        var changed = p3 as Int
        // When neither bit of 6 is set, the flags are completed from composer.f(columnScope): 4 if
        // it reports a change, otherwise 2.
        if ((changed and 6) == 0) {
            changed = changed or (if (composer.f(columnScope)) 4 else 2)
        }
        // Changed 18 masks to 18, which makes the second argument false; changed 2 masks to 2,
        // which makes it true.
        if (com.gartafen.dozabanesho.R(changed and 1, (changed and 0x13) != 18)) {
            val spacing = 12f
            val arrangement = d0.j.g(spacing)
            // The literal weight 1.0f always passes this check, so e0.a_2.a is never reached.
            if (!(1.0f > 0.0)) {
                e0.a_2.a("invalid weight; must be greater than zero")
            }
            val weight = d0.k1_2(1.0f, true)
            val scrollable = x.m_2.t(modifier.h(weight), x.m_2.p(composer), 14)
            val insetsCache = d0.r2_2.w
            // widthDp is the only non-zero offset in the inner call, and the outer call applies
            // the 12f spacing twice.
            val padded = d0.e_2.A(
                d0.e_2.D(d0.e_2.H(scrollable, d0.d_2.f(composer).c), 0.0f, 0.0f, widthDp, 0.0f, 11),
                spacing,
                spacing,
            )
            val measurePolicy = d0.x_2.a(arrangement, s1.c_2.m, composer, 6)
            val key = composer.T
            val compositeKeyHash = (key xor (key ushr 32)).toInt()
            val localMap = composer.l()
            val materialized = s1.a_2.c(composer, padded)
            val constructor = t2.g_2.b
            composer.e0()
            if (composer.S) {
                composer.k(constructor)
            } else {
                composer.o0()
            }
            e1.j.G(composer, measurePolicy, t2.g_2.f)
            e1.j.G(composer, localMap, t2.g_2.e)
            e1.j.x(composer, compositeKeyHash, t2.g_2.g)
            e1.j.C(composer, t2.g_2.h)
            e1.j.G(composer, materialized, t2.g_2.d)
            val state = uiState
            val sortBy = state.d
            val onSelect = onSelect
            UiHelpersKt.j(sortBy, null, onSelect, composer, 0)
            val options = extraOptions
            // The extraOptions fields c, b, e, a and d pair with the uiState fields e, f, g, h and
            // i, in that order.
            UiHelpersKt.h(options?.c, state.e, null, null, onSelect, composer, 0)
            UiHelpersKt.i(options?.b, state.f, null, null, onSelect, composer, 0)
            UiHelpersKt.f(options?.e, state.g, null, null, onSelect, composer, 0)
            UiHelpersKt.g(options?.a, state.h, null, null, onSelect, composer, 0)
            UiHelpersKt.l(options?.d, state.i, null, null, onSelect, composer, 0)
            UiHelpersKt.k(state.j, null, onSelect, composer, 0)
            composer.p(true)
        } else {
            composer.U()
        }
        return iw.z_2.a
    }
}
