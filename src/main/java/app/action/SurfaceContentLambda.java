/*
 * Draws a UiText with a modifier and style through one of two helpers: kind 0 calls
 * CommonHelpers.OptionalText, and any other kind calls DecoderHelpers.BirthDateErrorText. Both
 * branches take the stored flag value, force its low bit on, and pass it through
 * updateChangedFlags.
 */
package app.action;

import app.event.UiText;

import app.profile.Composer;

import app.profile.ComposerKt;

import app.util5.CommonHelpers;

import app.net.tls.DecoderHelpers;

import typography.TextStyle;

import lang.UnitValue;

import modifiers.Modifier2;

import functions.Action2;

public final class SurfaceContentLambda implements Action2 {
    public final UiText state;
    public final Modifier2 modifier;
    public final TextStyle style;
    /**
     * Comes from the constructor's fourth argument and is ORed with 1 in invoke, so 4 becomes 5
     * and 5 stays 5 before updateChangedFlags sees it.
     */
    public final int changedFlags;
    public final int kind;

    public SurfaceContentLambda(UiText uitext, Modifier2 modifier2,
                                TextStyle textstyle, int i, int i2) {
        kind = i2;
        state = uitext;
        modifier = modifier2;
        style = textstyle;
        changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0:
                Composer composer = (Composer) obj;
                int i = ((Integer) obj2).intValue();
                int i2 = ComposerKt.updateChangedFlags(changedFlags | 1);
                CommonHelpers.OptionalText(state, modifier, style, composer, i2);
                return UnitValue.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                int i3 = ((Integer) obj2).intValue();
                int i4 = ComposerKt.updateChangedFlags(changedFlags | 1);
                DecoderHelpers.BirthDateErrorText(state, modifier, style, composer2, i4);
                return UnitValue.INSTANCE;
        }
    }
}
