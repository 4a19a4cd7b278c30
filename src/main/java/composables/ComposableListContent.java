/*
 * Draws one subscription plan per list index, picking it from items by index. It first folds the
 * scope and index into the changed mask, then either draws the plan or takes the composer$.U()
 * path. The click callback is kept in a composer slot and rebuilt only when its inputs report a
 * change.
 */
package composables;

import actions.PlanCallback;

import app.profile.n_2;
import app.profile.s_2;

import f0.c_2;

import iw.z_2;

import java.util.List;

import subscription2.SubscriptionPlan;

import subscription.AppUtils;

public final class ComposableListContent implements xw.g_2 {
    public final List items;
    public final boolean isEnabled;
    public final xw.c_2 transform;
    public ComposableListContent(List items, boolean isEnabled, xw.c_2 transform) {
        this.items = items;
        this.isEnabled = isEnabled;
        this.transform = transform;
    }

    @Override
    public final Object e(Object $this$items, Object index, Object composer, Object changedInt) {
        c_2 $this$items$ = (c_2) $this$items;
        int intValue = ((Number) index).intValue();
        s_2 composer$ = (s_2) composer;
        int changed1 = ((Number) changedInt).intValue();
        // Only when neither bit of 6 is set does the scope add a bit: 4 if composer$.f returns
        // true, otherwise 2.
        if ((changed1 & 6) == 0) {
            changed1 |= (composer$.f($this$items$) ? 4 : 2);
        }
        // The index fills the 48 bits in the same way: 32 or 16 depending on
        // composer$.d(intValue).
        if ((changed1 & 48) == 0) {
            changed1 |= (composer$.d(intValue) ? 32 : 16);
        }
        // Example: changedInt 0 with f true and d false gives 0|4|16 = 20, and 20 & 147 = 16, not
        // 146, so the second argument is true. A mask of exactly 146 gives false.
        if (composer$.R(changed1 & 1, (changed1 & 147) != 146)) {
            // The element must be a SubscriptionPlan and the index must lie inside items, or this
            // throws.
            SubscriptionPlan plan = (SubscriptionPlan) items.get(intValue);
            composer$.a0(-1190165336);
            xw.c_2 onSelect = transform;
            boolean changed = composer$.f(onSelect) | composer$.h(plan);
            // Reuse the remembered click callback unless its inputs changed.
            Object remembered = composer$.O();
            // A new PlanCallback is built when either check reported a change, or when
            // composer$.O() returned n_2.a. Otherwise the stored instance is reused.
            if (changed || remembered == n_2.a) {
                remembered = new PlanCallback(1, plan, onSelect);
                composer$.l0(remembered);
            }
            xw.a_2 onClick = (xw.a_2) remembered;
            // Only plan, isEnabled and the remembered onClick are supplied; every styling argument
            // is null or 0L, with a fixed mask of 8.
            AppUtils.ShowSubscriptionInfo(
                    plan,
                    isEnabled,
                    null, null, 0L, null, null, null, null, null, null, null, null, null, null,
                    onClick,
                    composer$,
                    8);
            composer$.p(false);
        } else {
            // Taken when R returns false; nothing is drawn for this index.
            composer$.U();
        }
        return z_2.a;
    }
}
