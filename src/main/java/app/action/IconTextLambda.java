/*
 * Wraps a call to DecoderHelpers.BirthDateField so it can be passed around as a two-argument
 * callback. invoke casts its first argument to Composer and forwards it with the nine captured
 * values, in constructor order, plus flags derived from the constant 1.
 */
package app.action;

import app.profile.Composer;

import app.profile.ComposerKt;

import app.net.tls.DecoderHelpers;

import styles.Style;

import painting.BorderStroke;

import typography.TextStyle;

import lang.UnitValue;

import modifiers.Modifier2;

import functions.Action2;

public final class IconTextLambda implements Action2 {
    public final Modifier2 modifier;
    public final Style colors;
    public final BorderStroke painter;
    public final String contentDescription;
    public final float alpha;
    public final String title;
    public final TextStyle style;
    public final int maxLines;
    public final int overflow;

    /**
     * Only the first two of the three trailing ints are stored, as maxLines and overflow. The
     * third is not kept.
     */
    public IconTextLambda(Modifier2 modifier2, Style textfieldcolors,
                          BorderStroke rippleaphelper, String str, float f, String str2,
                          TextStyle textstyle, int i, int i2, int i3) {
        modifier = modifier2;
        colors = textfieldcolors;
        painter = rippleaphelper;
        contentDescription = str;
        alpha = f;
        title = str2;
        style = textstyle;
        maxLines = i;
        overflow = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The incoming int is unboxed, but the flags passed on come from updateChangedFlags(1)
        // instead.
        int i = ((Integer) obj2).intValue();
        int i2 = ComposerKt.updateChangedFlags(1);
        DecoderHelpers.BirthDateField(modifier, colors, painter, contentDescription, alpha, title, style, maxLines, overflow, composer, i2);
        return UnitValue.INSTANCE;
    }
}
