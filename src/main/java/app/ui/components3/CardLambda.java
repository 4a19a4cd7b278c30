/*
 * Captures the arguments of one DashboardComposablesKt.ActionItem call and replays it with a
 * Composer given at invoke time. It carries three int words (flags, maxLines and minLines), and
 * invoke treats each one differently before passing all three after the Composer.
 */
package app.ui.components3;

import layout.LayoutSpec;

import app.profile.Composer;

import app.profile.ComposerKt;

import border.BorderStroke;

import base.UnitValue;

import modifier.Modifier2;

import functions.Action0;

import functions.Action2;

import graphics.BackgroundStyle;

public final class CardLambda implements Action2 {
    public final String label;
    public final BorderStroke textStyle;
    public final Modifier2 modifier;
    public final BackgroundStyle shape;
    public final long color;
    public final LayoutSpec borderStroke;
    public final float alpha;
    public final float scale;
    public final long background;
    public final long contentColor;
    public final Action0 onClick;
    public final int flags;
    public final int maxLines;
    public final int minLines;

    /**
     * The elevation parameter is stored in alpha, and rect is stored in textStyle.
     */
    public CardLambda(String str, BorderStroke rect, Modifier2 modifier2, BackgroundStyle shape, long color, LayoutSpec borderStroke, float elevation, float scale, long background, long contentColor, Action0 function0, int flag, int maxLines, int minLines) {
        this.label = str;
        this.textStyle = rect;
        this.modifier = modifier2;
        this.shape = shape;
        this.color = color;
        this.borderStroke = borderStroke;
        this.alpha = elevation;
        this.scale = scale;
        this.background = background;
        this.contentColor = contentColor;
        this.onClick = function0;
        this.flags = flag;
        this.maxLines = maxLines;
        this.minLines = minLines;
    }

    @Override
    public final Object invoke(Object obj, Object changed) {
        // A first argument that is not a Composer throws ClassCastException here.
        Composer composer = (Composer) obj;
        ((Number) changed).intValue();
        // Only flags gets the lowest bit forced on; stored 2 becomes 3 before updateChangedFlags.
        int flags = ComposerKt.updateChangedFlags(this.flags | 1);
        // maxLines goes through updateChangedFlags without the extra bit, so stored 2 stays 2
        // going in.
        int maxLines = ComposerKt.updateChangedFlags(this.maxLines);
        // minLines is passed exactly as captured, with no adjustment.
        int minLines = this.minLines;
        DashboardComposablesKt.ActionItem(this.label, this.textStyle, this.modifier, this.shape, this.color, this.borderStroke, this.alpha, this.scale, this.background, this.contentColor, this.onClick, composer, flags, maxLines, minLines);
        return UnitValue.INSTANCE;
    }
}
