/*
 * Bundles two labels, a modifier, three ints and a flag, and forwards them unchanged to
 * CartoonComposables.HeaderText when mode is 0 or to SecondaryText for any other mode. Both calls
 * share one argument order, add flags from ComposerKt.updateFlags(1) and return
 * UnitValue.INSTANCE.
 */
package app.cartoon.ui;

import app.profile.Composer;
import app.profile.ComposerKt;
import core.UnitValue;
import functions.Action2;
import ui.modifier.Modifier2;

public final class ToggleLambda implements Action2 {
    public final int mode;
    public final String label;
    public final Modifier2 modifier;
    public final int firstInt;
    public final int secondInt;
    public final int thirdInt;
    public final String secondLabel;
    public final boolean flag;

    public ToggleLambda(String str, Modifier2 modifier2, int i, int i2, int i3, String str2, boolean z, int i4, int i5) {
        // mode comes from the last constructor argument; the ints are forwarded as firstInt,
        // secondInt and thirdInt in the order they were passed.
        this.mode = i5;
        this.label = str;
        this.modifier = modifier2;
        this.firstInt = i;
        this.secondInt = i2;
        this.thirdInt = i3;
        this.secondLabel = str2;
        this.flag = z;
    }

    @Override
    public final Object invoke(Object composer, Object i) {
        switch (this.mode) {
            case 0:
                Composer l = (Composer) composer;
                int e = ComposerKt.updateFlags(1);
                CartoonComposables.HeaderText(this.label, this.modifier, this.firstInt, this.secondInt, this.thirdInt, this.secondLabel, this.flag, l, e);
                return UnitValue.INSTANCE;
            default:
                Composer l2 = (Composer) composer;
                int e4 = ComposerKt.updateFlags(1);
                CartoonComposables.SecondaryText(this.label, this.modifier, this.firstInt, this.secondInt, this.thirdInt, this.secondLabel, this.flag, l2, e4);
                return UnitValue.INSTANCE;
        }
    }
}
