/*
 * Captures the arguments of one DashboardComposablesKt.DefaultAvatar call and replays it with the
 * Composer given to invoke.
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

public final class TextStyleLambda implements Action2 {
    public final int maxLines;
    public final String text;
    public final Modifier2 style;
    public final BackgroundStyle overflow;
    public final BorderStroke fontFamily;
    public final long letterSpacing;
    public final float alpha;
    public final Action0 onClick;
    public final int flags;

    /**
     * Parameters are stored under different names: amount in maxLines, shape in overflow and
     * textStyle in fontFamily.
     */
    public TextStyleLambda(int amount, String str, Modifier2 style, BackgroundStyle shape, BorderStroke textStyle, long letterSpacing, float alpha, Action0 onClick, int flag) {
        this.maxLines = amount;
        this.text = str;
        this.style = style;
        this.overflow = shape;
        this.fontFamily = textStyle;
        this.letterSpacing = letterSpacing;
        this.alpha = alpha;
        this.onClick = onClick;
        this.flags = flag;
    }

    @Override
    public final Object invoke(Object obj, Object changed) {
        Composer composer = (Composer) obj;
        ((Number) changed).intValue();
        // ORs 1 into the stored flags before updateChangedFlags; stored 1 stays 1, and stored 6
        // becomes 7.
        int flags = ComposerKt.updateChangedFlags(this.flags | 1);
        // Argument order must match the parameter order of DefaultAvatar, with the Composer and
        // flags coming last.
        DashboardComposablesKt.DefaultAvatar(this.maxLines, this.text, this.style, this.overflow, this.fontFamily, this.letterSpacing, this.alpha, this.onClick, composer, flags);
        return UnitValue.INSTANCE;
    }
}
