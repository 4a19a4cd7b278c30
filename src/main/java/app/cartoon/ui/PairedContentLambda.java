/*
 * Stores the arguments of a date interval section and, when invoked with a Composer, passes all
 * eleven of them unchanged to either CartoonComposables.DateIntervalSection or
 * DateIntervalSectionWithLabel. Both calls use the same argument list, so only mode decides which
 * one draws; flags come from ComposerKt.updateFlags(1) and the result is UnitValue.INSTANCE.
 */
package app.cartoon.ui;

import app.profile.Composer;
import app.profile.ComposerKt;
import core.UnitValue;
import functions.Action2;
import time.Instant2;
import ui.graphics.BackgroundStyle;
import ui.modifier.Modifier2;
import ui.typography.TextStyle;

public final class PairedContentLambda implements Action2 {
    public final int mode;
    public final String label;
    public final Instant2 date;
    public final Modifier2 modifier;
    public final TextStyle style;
    public final int firstInt;
    public final float floatValue;
    public final BackgroundStyle background;
    public final long longValue;
    /**
     * A second text style, passed after longValue; it is separate from style, which goes right
     * after modifier.
     */
    public final TextStyle secondStyle;
    public final int secondInt;
    public final int thirdInt;

    public PairedContentLambda(String str, Instant2 instant2, Modifier2 modifier2, TextStyle textStyle, int i, float f, BackgroundStyle backgroundStyle, long j, TextStyle textStyle2, int i2, int i3, int i4, int i5) {
        // mode is the last constructor argument, so a positional slip among the trailing ints can
        // silently change which variant draws.
        this.mode = i5;
        this.label = str;
        this.date = instant2;
        this.modifier = modifier2;
        this.style = textStyle;
        this.firstInt = i;
        this.floatValue = f;
        this.background = backgroundStyle;
        this.longValue = j;
        this.secondStyle = textStyle2;
        this.secondInt = i2;
        this.thirdInt = i3;
    }

    @Override
    public final Object invoke(Object composer, Object obj) {
        // Only 0 selects DateIntervalSection; 1 or any other value selects the labeled variant.
        switch (this.mode) {
            case 0:
                Composer l = (Composer) composer;
                int e3 = ComposerKt.updateFlags(1);
                CartoonComposables.DateIntervalSection(this.label, this.date, this.modifier, this.style, this.firstInt, this.floatValue, this.background, this.longValue, this.secondStyle, this.secondInt, this.thirdInt, l, e3);
                return UnitValue.INSTANCE;
            default:
                Composer composer2 = (Composer) composer;
                int e = ComposerKt.updateFlags(1);
                CartoonComposables.DateIntervalSectionWithLabel(this.label, this.date, this.modifier, this.style, this.firstInt, this.floatValue, this.background, this.longValue, this.secondStyle, this.secondInt, this.thirdInt, composer2, e);
                return UnitValue.INSTANCE;
        }
    }
}
