/*
 * Packs the arguments of one of two text-drawing calls so they can be replayed later through
 * Action2.invoke with a composer. The constructor used sets variant: the String constructor sets 0
 * and sends the stored values to TextComponents.RenderText, and the UiText constructor sets 1 and
 * sends them to f5_2.f.
 */
package app.ui;

import app.core.UnitValue;

import app.event.UiText;

import app.functions.Action2;

import app.modifier.Modifier2;

import app.profile.Composer;
import app.profile.ComposerKt;

import app.text.TextComponents;

import app.typography.TextStyle;

import com.google.android.gms.internal.measurement.f5_2;

public final class ActionLambda implements Action2 {
    /**
     * Set only by the constructors; invoke treats 0 as the String path and any other value as the
     * UiText path.
     */
    public final int variant;
    /**
     * Holds a String when variant is 0 and a UiText when it is 1; invoke casts it to match, so a
     * mismatch would throw ClassCastException.
     */
    public final Object payload;
    public final Modifier2 config;
    public final TextStyle shape;
    public final int mode;
    public final int index;
    public final int options;

    public ActionLambda(String payload, Modifier2 config, TextStyle shape, int mode, int index, int options) {
        this.variant = 0;
        this.payload = payload;
        this.config = config;
        this.shape = shape;
        this.mode = mode;
        this.index = index;
        this.options = options;
    }

    @Override // Action2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (variant) {
            case 0:
                Composer any = (Composer) composerArg;
                ((Number) changedArg).intValue();
                // The incoming changed value is unboxed only as a type check and then dropped. Bit
                // 0 of the stored options is set before updateChangedFlags, so options 6 becomes
                // 7.
                int changed = ComposerKt.updateChangedFlags(this.options | 1);
                TextComponents.RenderText(mode, index, changed, any, shape, (String) this.payload, this.config);
                return UnitValue.INSTANCE;
        }
        // Reached for every variant other than 0; here the changed argument must be an Integer,
        // not just any Number.
        UiText uitext = (UiText) this.payload;
        Composer any = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        int changed = ComposerKt.updateChangedFlags(this.options | 1);
        f5_2.f(uitext, mode, this.config, shape, index, any, changed);
        return UnitValue.INSTANCE;
    }

    public ActionLambda(UiText uitext, int mode, Modifier2 config, TextStyle shape, int index, int options) {
        this.variant = 1;
        this.payload = uitext;
        this.mode = mode;
        this.config = config;
        this.shape = shape;
        this.index = index;
        this.options = options;
    }
}
