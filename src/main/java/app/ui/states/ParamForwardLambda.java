/*
 * Defers ComposeComponents.SizedBox until a UiComposer is supplied as the first argument, then
 * replays the four stored values. The first flag word gets bit 0 set before updateChangedFlags,
 * while the second flag word is passed through untouched.
 */
package app.ui.states;

import composition.ComposeOps;
import composition.UiComposer;
import core.UnitValue;
import functions.Action2;
import layout.Illustration;
import ui.Modifier2;

public final class ParamForwardLambda implements Action2 {
    public final Modifier2 val$modifier;
    public final Illustration val$style;
    public final int val$size;
    public final float val$elevation;
    public final int val$$changed;
    public final int val$$changed1;

    public ParamForwardLambda(Modifier2 modifier2, Illustration illustration, int i, float f, int i2, int i3) {
        this.val$modifier = modifier2;
        this.val$style = illustration;
        this.val$size = i;
        this.val$elevation = f;
        this.val$$changed = i2;
        this.val$$changed1 = i3;
    }

    @Override // functions.Action2
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // For example, a stored 8 becomes updateChangedFlags(9).
        int iUpdateChangedFlags = ComposeOps.updateChangedFlags(this.val$$changed | 1);
        ComposeComponents.SizedBox(this.val$modifier, this.val$style, this.val$size, this.val$elevation, (UiComposer) obj, iUpdateChangedFlags, this.val$$changed1);
        return UnitValue.INSTANCE;
    }
}
