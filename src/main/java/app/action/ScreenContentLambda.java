/*
 * Calls DecoderHelpers.BirthDatePicker with the Composer supplied at call time and nine captured
 * values: an Instant2, an enabled flag, a modifier, a background style, a screen layout, a long
 * value, a text style, a style and a click transform.
 */
package app.action;

import app.profile.Composer;

import app.profile.ComposerKt;

import app.net.tls.DecoderHelpers;

import styles.Style;

import typography.TextStyle;

import time.Instant2;

import lang.UnitValue;

import modifiers.Modifier2;

import layouts.ScreenLayout;

import functions.Action2;

import functions.Transform;

import drawing.BackgroundStyle;

public final class ScreenContentLambda implements Action2 {
    public final Instant2 source;
    public final boolean enabled;
    public final Modifier2 modifier;
    public final BackgroundStyle shape;
    public final ScreenLayout layout;
    public final long padding;
    public final TextStyle style;
    public final Style typography;
    public final Transform onClick;
    /**
     * Not forwarded as a picker argument. It is used only to build the flags word in invoke.
     */
    public final int maxLines;

    public ScreenContentLambda(Instant2 instant2, boolean z, Modifier2 modifier2,
                               BackgroundStyle backgroundstyle, ScreenLayout screenlayout, long j,
                               TextStyle textstyle, Style textfieldcolors, Transform function1,
                               int i) {
        source = instant2;
        enabled = z;
        modifier = modifier2;
        shape = backgroundstyle;
        layout = screenlayout;
        padding = j;
        style = textstyle;
        typography = textfieldcolors;
        onClick = function1;
        maxLines = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int i = ((Integer) obj2).intValue();
        // Setting the low bit before conversion means the value reaching updateChangedFlags always
        // has that bit set: 6 becomes 7, and 7 stays 7.
        int i2 = ComposerKt.updateChangedFlags(maxLines | 1);
        DecoderHelpers.BirthDatePicker(source, enabled, modifier, shape, layout, padding, style, typography, onClick, composer, i2);
        return UnitValue.INSTANCE;
    }
}
