/*
 * Captures every argument of one DashboardComposablesKt.AuthActions call and replays it when
 * invoked with a Composer. The fields hold the values as given. invoke adds only the Composer and
 * a flags word derived from the stored flags, so each replay passes the same arguments in the same
 * order.
 */
package app.ui.components3;

import layout.LayoutSpec;

import app.profile.Composer;

import app.profile.ComposerKt;

import base.UnitValue;

import modifier.Modifier2;

import functions.Action0;

import functions.Action2;

import functions.Transform;

public final class AlertDialogLambda implements Action2 {

    public final Boolean checked;
    public final boolean enabled;
    public final Modifier2 modifier;
    public final LayoutSpec colors;
    public final Action0 onDismiss;
    public final Action0 onConfirm;
    public final int flags;
    public final Action0 dismissButton;
    public final Action0 confirmButton;
    public final Transform content;
    public final Action0 icon;

    public AlertDialogLambda(Boolean bool, boolean enabled, Modifier2 modifier2, LayoutSpec colors, Action0 onDismiss, Action0 onConfirm, Action0 dismissButton, Action0 confirmButton, Transform content, Action0 icon, int flag) {

        this.checked = bool;
        this.enabled = enabled;
        this.modifier = modifier2;
        this.colors = colors;
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
        this.dismissButton = dismissButton;
        this.confirmButton = confirmButton;
        this.content = content;
        this.icon = icon;
        this.flags = flag;

    }

    @Override
    public final Object invoke(Object obj, Object flag) {
        Composer composer = (Composer) obj;
        ((Number) flag).intValue();
        // Sets the lowest bit of the captured flags before ComposerKt.updateChangedFlags adjusts
        // them; for example, stored flags of 6 go in as 7.
        int i = ComposerKt.updateChangedFlags(this.flags | 1);
        Boolean bool = this.checked;
        boolean enabled = this.enabled;
        DashboardComposablesKt.AuthActions(bool, enabled, this.modifier, this.colors, this.onDismiss, this.onConfirm, this.dismissButton, this.confirmButton, this.content, this.icon, composer, i);
        // Returns the unit singleton because invoke must return an Object.
        return UnitValue.INSTANCE;
    }
}
