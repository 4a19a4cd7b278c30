/*
 * Chooses between the forward and backward scroll icons at invocation time from the stored kind.
 * It passes enabled and modifier through, recomputes the flags from 1 and returns Unit.
 */
package app.dashboard.ui;

import app.profile.Composer;

import app.profile.ComposerKt;

import core.UnitValue;

import modifier.Modifier2;

/**
 * Composable lambda with a single boolean capture; kind 0 draws
 * {@link AppDialogsKt#ScrollForwardIcon}, any other kind {@link AppDialogsKt#ScrollBackwardIcon}.
 */
public final class ToggleContent implements functions.Action2 {

    public final boolean enabled;
    public final Modifier2 modifier;
    public final int kind;

    /**
     * The stored kind comes from the fourth argument, kind2, not from the parameter named kind.
     */
    public ToggleContent(final boolean enabled, final Modifier2 modifier, final int kind, final int kind2) {
        this.kind = kind2;
        this.enabled = enabled;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(final Object value, final Object value2) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) value;
                ((Integer) value2).getClass();
                int i = ComposerKt.updateChangedFlags(1);
                AppDialogsKt.ScrollForwardIcon(this.enabled, this.modifier, composer, i);
                return UnitValue.INSTANCE;
            }
            // Every kind other than 0, including negative values, lands here.
            default: {
                Composer composer = (Composer) value;
                ((Integer) value2).getClass();
                int i = ComposerKt.updateChangedFlags(1);
                AppDialogsKt.ScrollBackwardIcon(this.enabled, this.modifier, composer, i);
                return UnitValue.INSTANCE;
            }
        }
    }
}
