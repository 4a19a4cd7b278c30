/*
 * Turns a two-argument callback that takes a Composer and a boxed int into a call on one of two
 * composables. The kind picks which composable runs, and the captured UiText, modifier and text
 * style are passed through unchanged. Kind 0 calls a4_2.g, and every other kind calls
 * ModelMappers.Title. Both return UnitValue.INSTANCE.
 */
package app.action;

import app.event.UiText;

import app.profile.Composer;

import app.profile.ComposerKt;

import mappers.ModelMappers;

import com.google.android.gms.internal.measurement.a4_2;

import typography.TextStyle;

import lang.UnitValue;

import modifiers.Modifier2;

import functions.Action2;

public final class BottomBarLambda implements Action2 {
    public final UiText state;
    public final Modifier2 modifier;
    public final TextStyle style;
    /**
     * Picks the target in invoke: 0 means a4_2.g and any other value means ModelMappers.Title. The
     * constructor's fourth int argument is not stored.
     */
    public final int kind;

    public BottomBarLambda(UiText uitext, Modifier2 modifier2, TextStyle textstyle, int i,
                           int i2) {
        kind = i2;
        state = uitext;
        modifier = modifier2;
        style = textstyle;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0:
                Composer composer = (Composer) obj;
                int i = ((Integer) obj2).intValue();
                // The flags passed on come from the constant 1, not from the incoming int.
                int i2 = ComposerKt.updateChangedFlags(1);
                a4_2.g(state, modifier, style, composer, i2);
                return UnitValue.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                int i3 = ((Integer) obj2).intValue();
                int i4 = ComposerKt.updateChangedFlags(1);
                ModelMappers.Title(state, modifier, style, composer2, i4);
                return UnitValue.INSTANCE;
        }
    }
}
