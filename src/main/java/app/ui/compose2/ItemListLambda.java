/*
 * Per-item callback that draws the list entry at the given index, picking by source between a
 * purchase history card for 0 and a support category screen for any other value.
 */
package app.ui.compose2;

import animation.AnimatedContentModel;

import app.profile.Composer;
import app.purchase.model.Purchase;
import app.ui.components.ChildLockScreens;
import app.ui4.AppUtilsKt;

import base.UnitValue;

import functions.Action4;

import java.util.List;

public final class ItemListLambda implements Action4 {
    public final int source;
    public final List cache;

    public ItemListLambda(int source, List target) {
       this.source = source;
       this.cache = target;
    }

    @Override
    public Object invoke(Object scope, Object index, Object composer, Object value) {
        // The index argument doubles as the list position, so it must lie within cache or List.get
        // throws IndexOutOfBoundsException.
        int specialCase = ((Number) index).intValue();
        Composer target = (Composer) composer;
        int valueFlags = ((Number) value).intValue();
        if (source == 0) {
            int flags = valueFlags;
            // Merge the change state of the scope and the index into the flags.
            if ((valueFlags & 6) == 0) {
                // Bits are only added when the caller left them unset: for valueFlags 0 with scope
                // and index unchanged, flags becomes 2, then 18.
                flags |= target.changed(scope) ? 4 : 2;
            }
            if ((flags & 0x30) == 0) {
                flags |= target.changedInt(specialCase) ? 32 : 16;
            }
            // The second argument is false only when bits 0x80, 0x10 and 0x02 are set and bit 0x01
            // is clear, that is when flags & 0x93 equals 146; for flags 18 it is true.
            if (target.shouldExecute(flags & 1, (flags & 0x93) != 146)) {
                Purchase item = (Purchase) cache.get(specialCase);
                target.startGroup(-1016805930);
                AppUtilsKt.PurchaseHistoryCard(item, null, null, 0L, null, target, 0);
                target.endGroup(false);
            } else {
                target.skipToGroupEnd();
            }
        } else {
            int flags = valueFlags;
            if ((valueFlags & 6) == 0) {
                flags |= target.changed(scope) ? 4 : 2;
            }
            if ((flags & 0x30) == 0) {
                flags |= target.changedInt(specialCase) ? 32 : 16;
            }
            if (target.shouldExecute(flags & 1, (flags & 0x93) != 146)) {
                AnimatedContentModel item = (AnimatedContentModel) cache.get(specialCase);
                target.startGroup(712808707);
                ChildLockScreens.SupportCategoryScreen(item, null, null, 0L, target, 0);
                target.endGroup(false);
            } else {
                target.skipToGroupEnd();
            }
        }
        return UnitValue.INSTANCE;
    }
}
