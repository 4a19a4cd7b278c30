/*
 * Holds the arguments of one DashboardComposablesKt.SubscriptionSection call and replays it with
 * the Composer passed to invoke.
 */
package app.ui.components3;

import app.profile.Composer;

import app.profile.ComposerKt;

import base.UnitValue;

import modifier.Modifier2;

import functions.Action2;

import functions.Transform;

public final class ToggleLambda implements Action2 {
    public final boolean enabled;
    public final String label;
    public final Modifier2 modifier;
    public final Transform onClick;
    public final int flags;

    public ToggleLambda(boolean enabled, String str, Modifier2 modifier2, Transform f, int flag) {
        this.enabled = enabled;
        this.label = str;
        this.modifier = modifier2;
        this.onClick = f;
        this.flags = flag;
    }

    @Override
    public final Object invoke(Object obj, Object changed) {
        Composer composer = (Composer) obj;
        ((Number) changed).intValue();
        // The lowest bit is forced on before updateChangedFlags, so stored 2 becomes 3.
        int flags = ComposerKt.updateChangedFlags(this.flags | 1);
        // enabled, label, modifier and onClick are passed as captured, followed by the Composer
        // and the flags.
        DashboardComposablesKt.SubscriptionSection(this.enabled, this.label, this.modifier, this.onClick, composer, flags);
        return UnitValue.INSTANCE;
    }
}
