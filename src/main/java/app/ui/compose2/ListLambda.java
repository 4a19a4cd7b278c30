/*
 * Callback that draws a whole list from the stored state, modifier and ListStyle, using source 0
 * for the purchase history list and any other value for the chip list.
 */
package app.ui.compose2;

import app.profile.Composer;
import app.profile.ComposerKt;
import app.ui.components.ChildLockScreens;
import app.ui4.AppUtilsKt;

import base.UnitValue;

import functions.Action2;

import java.util.List;

import lists.ListStyle;

import modifiers.Modifier2;

public final class ListLambda implements Action2 {
    public final List state;
    public final Modifier2 scope;
    public final ListStyle proxy;
    public final int source;

    @Override
    public Object invoke(Object first, Object second) {
        Composer composer = (Composer) first;
        if (source == 0) {
            // Both branches pass identical arguments and updateChangedFlags(1); only the
            // composable called differs.
            int flags = ComposerKt.updateChangedFlags(1);
            AppUtilsKt.PurchaseHistoryList(state, scope, proxy, composer, flags);
        } else {
            int flags = ComposerKt.updateChangedFlags(1);
            ChildLockScreens.ChipList(state, scope, proxy, composer, flags);
        }

        return UnitValue.INSTANCE;
    }

    public ListLambda(List left, Modifier2 right, ListStyle style, int flags, int source) {
        // The source chosen here decides the branch on every later invoke, since the field is
        // final.
        this.source = source;
        this.state = left;
        this.scope = right;
        this.proxy = style;
    }
}
