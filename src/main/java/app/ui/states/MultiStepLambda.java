/*
 * Replays one of three text composables with a captured text, modifier, duration, shape and style.
 * caseIndex picks ComposeComponents.styledText for 0, ScreensKt.primaryText for 1, and
 * ScreensKt.secondaryText for any other value. The first constructor always sets caseIndex to 0,
 * and the second takes it from its last argument. invoke casts its first argument to Composer,
 * type-checks the second as Integer and returns UnitValue.UNIT.
 */
package app.ui.states;

import app.profile.Composer;
import app.profile.ComposerKt;
import app.coroutine.Action2;
import app.core.UnitValue;
import app.screens.ScreensKt;
import styles.TextStyle;
import layout.Shape;
import modifier.Modifier2;

public final class MultiStepLambda implements Action2 {
    /**
     * Fixed for the life of the instance. Negative values and values above 1 all fall to the
     * default branch.
     */
    public final int caseIndex;
    public final String text;
    public final Modifier2 modifier;
    public final long duration;
    public final Shape shape;
    public final TextStyle style;
    public final int flags;

    public MultiStepLambda(String text, Modifier2 modifier, long duration, Shape shape, TextStyle style, int flags, int i) {
        this.caseIndex = 0;
        this.text = text;
        this.modifier = modifier;
        this.duration = duration;
        this.shape = shape;
        this.style = style;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object instance, Object integerParam) {
        switch (this.caseIndex) {
            case 0: {
                Composer composer = (Composer) instance;
                ((Integer) integerParam).getClass();
                // Case 0 derives its recomputed flags from 49, while cases 1 and default derive
                // theirs from 1.
                int densityNotNull = ComposerKt.updateChangedFlags(49);
                ComposeComponents.styledText(this.flags, densityNotNull, this.duration, this.shape, composer, this.style, this.text, this.modifier);
                break;
            }
            case 1: {
                Composer composer = (Composer) instance;
                ((Integer) integerParam).getClass();
                // The stored flags come first and the recomputed ones second, the same argument
                // order as the styledText call in case 0.
                ScreensKt.primaryText(this.flags, ComposerKt.updateChangedFlags(1), this.duration, this.shape, composer, this.style, this.text, this.modifier);
                break;
            }
            default: {
                Composer composer = (Composer) instance;
                ((Integer) integerParam).getClass();
                ScreensKt.secondaryText(this.flags, ComposerKt.updateChangedFlags(1), this.duration, this.shape, composer, this.style, this.text, this.modifier);
                break;
            }
        }
        return UnitValue.UNIT;
    }

    public MultiStepLambda(Modifier2 modifier, long duration, Shape shape, String text, TextStyle style, int flags, int i, int i2) {
        this.caseIndex = i2;
        this.modifier = modifier;
        this.duration = duration;
        this.shape = shape;
        this.text = text;
        this.style = style;
        this.flags = flags;
    }
}
