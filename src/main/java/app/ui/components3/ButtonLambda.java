/*
 * Holds the arguments of one DashboardComposablesKt.AvatarSection call and replays it with a
 * Composer supplied at invoke time. invoke branches on kind, yet both branches make the identical
 * call with the same fields, so the outcome does not depend on kind.
 */
package app.ui.components3;

import app.profile.Composer;

import app.profile.ComposerKt;

import border.BorderStroke;

import base.UnitValue;

import modifier.Modifier2;

import functions.Action0;

import functions.Action2;

import graphics.BackgroundStyle;

public final class ButtonLambda implements Action2 {
    public final int kind;
    public final boolean enabled;
    public final String label;

    public final Modifier2 modifier;
    public final float elevation;

    public final BorderStroke textStyle;
    public final long color;
    public final float strokeWidth;
    public final Action0 onClick;
    public final int flags;

    public final BackgroundStyle shape;

    /**
     * Argument order differs from field order: flag goes to flags and the trailing i goes to kind.
     */
    public ButtonLambda(boolean enabled, String str, Modifier2 modifier2, float elevation, BackgroundStyle shape, BorderStroke textStyle, long color, float strokeWidth, Action0 function0, int flag, int i) {
        this.kind = i;
        this.enabled = enabled;
        this.label = str;
        this.modifier = modifier2;
        this.elevation = elevation;

        this.shape = shape;
        this.textStyle = textStyle;
        this.color = color;
        this.strokeWidth = strokeWidth;
        this.onClick = function0;
        this.flags = flag;
    }

    @Override
    public final Object invoke(Object obj, Object changed) {
        switch (this.kind) {
            case 0:
                {
                    // The cast assumes the first argument is a Composer; any other type throws
                    // ClassCastException before AvatarSection runs.
                    Composer composer = (Composer) obj;
                    ((Number) changed).intValue();
                    // ORs 1 into the stored flags before updateChangedFlags; stored 0 becomes 1,
                    // and stored 4 becomes 5.
                    int flags = ComposerKt.updateChangedFlags(this.flags | 1);
                    DashboardComposablesKt.AvatarSection(this.enabled, this.label, this.modifier, this.elevation, this.shape, this.textStyle, this.color, this.strokeWidth, this.onClick, composer, flags);
                    return UnitValue.INSTANCE;
                }
            // Negative kinds and all values above 0 also land here.
            default:
                {
                    Composer composer = (Composer) obj;
                    ((Number) changed).intValue();
                    int flags = ComposerKt.updateChangedFlags(this.flags | 1);
                    DashboardComposablesKt.AvatarSection(this.enabled, this.label, this.modifier, this.elevation, this.shape, this.textStyle, this.color, this.strokeWidth, this.onClick, composer, flags);
                    return UnitValue.INSTANCE;
                }
        }
    }
}
