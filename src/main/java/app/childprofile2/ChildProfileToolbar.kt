/*
 * Emits one horizontal row of three controls through the composer passed in p2: a button bound to
 * onPrimaryAction, then two panels whose enabled state comes from mode and childLockEnabled. Each
 * click handler is stored in the composer and reused. It is rebuilt only when composer.f reports
 * its callback changed or the stored value is the empty sentinel. Both panels wrap onToolbarAction
 * and differ only in the kind, 17 or 18, given to NavigationActionRunner.
 */
package app.childprofile2

import com.gartafen.dozabanesho.R
import app.compose2.NavigationActionRunner
import app.helpers2.ComposeScreensKt
import app.catalog.AppUsageLimit

/**
 * Child profile floating toolbar: a primary action button followed by the
 * app usage limit and child lock toggles.
 */
class ChildProfileToolbar(
    @JvmField val toolbarStyle: e1.z0_2,
    @JvmField val onPrimaryAction: xw.c_2,
    @JvmField val mode: AppUsageLimit,
    @JvmField val onToolbarAction: xw.c_2,
    @JvmField val childLockEnabled: Boolean,
) : xw.f_2 {
    override fun b(p1: Any?, p2: Any?, p3: Any?): Any? {
        val composer = p2 as e1.s_2
        val changed = p3 as Int
        // The row is emitted only when this check on the changed bits passes; otherwise
        // composer.U() runs instead. For example, changed 0x10 gives (0x10 and 0x11) = 16, so the
        // second argument is false; changed 0x11 gives 17, so it is true.
        if (com.gartafen.dozabanesho.R(changed and 1, (changed and 0x11) != 16)) {
            val arrangement = d0.j.g(4f)
            val verticalAlignment = s1.c_2.k
            var styleCallback: Any? = composer.O()
            val empty = e1.n_2.a
            // This value is built once, because the guard compares only with the sentinel
            // e1.n_2.a. A later toolbarStyle is therefore not picked up by the cached value.
            if (styleCallback === empty) {
                styleCallback = b1.v0_2(toolbarStyle, 18)
                composer.l0(styleCallback)
            }
            val modifier = r2.z_2.p(s1.o_2.b, styleCallback as xw.c_2)
            val measurePolicy = d0.y1_2.a(arrangement, verticalAlignment, composer, 54)
            val key = composer.T
            // Folds the 64-bit key into an Int by xoring its two halves: key 0x1_00000002 becomes
            // 0x1_00000003, which truncates to 3.
            val compositeKeyHash = (key xor (key ushr 32)).toInt()
            val localMap = composer.l()
            val materialized = s1.a_2.c(composer, modifier)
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
            val primaryAction = onPrimaryAction
            val primaryChanged = composer.f(primaryAction)
            var primaryClick: Any? = composer.O()
            if (primaryChanged || primaryClick === empty) {
                primaryClick = NavigationActionRunner(16, primaryAction)
                composer.l0(primaryClick)
            }
            ComposeScreensKt.AddChildButton(null, null, 0L, null, null, null, 0, primaryClick as xw.a_2, composer, 0)
            // NONE leaves the usage-limit panel off, and every other AppUsageLimit value turns it
            // on.
            val appUsageLimitEnabled = when (mode) {
                AppUsageLimit.NONE -> false
                else -> true
            }
            val usageLimitLabel = qt.m_2.k(R.string.children_profile_toolbar_btn_app_usage_limit, composer)
            val toolbarAction = onToolbarAction
            val usageLimitChanged = composer.f(toolbarAction)
            var usageLimitClick: Any? = composer.O()
            if (usageLimitChanged || usageLimitClick === empty) {
                usageLimitClick = NavigationActionRunner(17, toolbarAction)
                composer.l0(usageLimitClick)
            }
            ComposeScreensKt.SelectedChildPanel(appUsageLimitEnabled, usageLimitLabel, null, null, 0L, null, null, 0, usageLimitClick as xw.a_2, composer, 0)
            val childLockLabel = qt.m_2.k(R.string.children_profile_toolbar_btn_child_lock, composer)
            // The child-lock handler wraps the same onToolbarAction but keeps its own slot, so it
            // is checked and rebuilt separately from the usage-limit handler.
            val childLockChanged = composer.f(toolbarAction)
            var childLockClick: Any? = composer.O()
            if (childLockChanged || childLockClick === empty) {
                childLockClick = NavigationActionRunner(18, toolbarAction)
                composer.l0(childLockClick)
            }
            val onChildLockClick = childLockClick as xw.a_2
            ComposeScreensKt.SelectedChildPanel(childLockEnabled, childLockLabel, null, null, 0L, null, null, 0, onChildLockClick, composer, 0)
            composer.p(true)
        } else {
            composer.U()
        }
        return iw.z_2.a
    }
}
