/*
 * Draws a single text label through TextLabels.Label from the stored text, two long values and a
 * FontSpec, skipping when the composer reports nothing to do. Both variants run identical code, so
 * the variant number set by the constructor does not change the output.
 */
package app.ui.states;

import composition.UiComposer;
import controls.TextLabels;
import core.UnitValue;
import fonts.FontSpec;
import functions.Action2;

public final class ProgressLambda implements Action2 {
    public final int variant;
    public final String val$text;
    public final long val$size;
    public final FontSpec val$color;
    public final long val$strokeWidth;

    public ProgressLambda(String str, long j, FontSpec fontSpec, long j8, int i) {
        this.variant = i;
        this.val$text = str;
        this.val$size = j;
        this.val$color = fontSpec;
        this.val$strokeWidth = j8;
    }

    @Override // functions.Action2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                UiComposer composer = (UiComposer) obj;
                int iIntValue = ((Integer) obj2).intValue();
                // Bit 0 of the flags, and whether the low two bits differ from 2, decide between
                // drawing and skipToGroupEnd.
                if (composer.shouldExecute(iIntValue & 1, (iIntValue & 3) != 2)) {
                    // Only text, size, color and strokeWidth are supplied; the other label options
                    // are null, 0 or false, and the trailing constant is passed as is.
                    TextLabels.Label(this.val$text, null, 0L, null, this.val$size, null, this.val$color, 0L, null, this.val$strokeWidth, 0, false, 0, 0, null, composer, 0, 0, 260014);
                } else {
                    composer.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            default:
                UiComposer composer2 = (UiComposer) obj;
                int iIntValue2 = ((Integer) obj2).intValue();
                if (composer2.shouldExecute(iIntValue2 & 1, (iIntValue2 & 3) != 2)) {
                    TextLabels.Label(this.val$text, null, 0L, null, this.val$size, null, this.val$color, 0L, null, this.val$strokeWidth, 0, false, 0, 0, null, composer2, 0, 0, 260014);
                } else {
                    composer2.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
        }
    }
}
