/*
 * Stores the arguments of one DashboardComposablesKt.AnnouncementsButton call and replays it with
 * the Composer passed to invoke.
 */
package app.ui.components3;

import app.profile.Composer;

import app.profile.ComposerKt;

import border.BorderStroke;

import base.UnitValue;

import modifier.Modifier2;

import functions.Action0;

import functions.Action2;

public final class TextLambda implements Action2 {
    public final Modifier2 modifier;
    public final float width;
    public final BorderStroke textStyle;
    public final String text;
    public final float height;
    public final Action0 onClick;
    public final int flags;
    public final int index;

    /**
     * The two floats map in order, floatValue to width and floatValue2 to height, and rect becomes
     * textStyle.
     */
    public TextLambda(Modifier2 modifier2, float floatValue, BorderStroke rect, String str, float floatValue2, Action0 function0, int flag, int index) {
        this.modifier = modifier2;
        this.width = floatValue;
        this.textStyle = rect;
        this.text = str;
        this.height = floatValue2;
        this.onClick = function0;
        this.flags = flag;
        this.index = index;
    }

    @Override
    public final Object invoke(Object obj, Object changed) {
        Composer composer = (Composer) obj;
        ((Number) changed).intValue();
        // Forces the lowest bit on before updateChangedFlags, so stored 8 goes in as 9.
        int flags = ComposerKt.updateChangedFlags(this.flags | 1);
        int index = this.index;
        // index is passed after the flags exactly as captured, with no flag adjustment.
        DashboardComposablesKt.AnnouncementsButton(this.modifier, this.width, this.textStyle, this.text, this.height, this.onClick, composer, flags, index);
        return UnitValue.INSTANCE;
    }
}
