/*
 * Captures the arguments of ComposeComponents.ValueIndicator and calls it with them when invoked,
 * using the Composer passed as the first invoke argument.
 */
package app.ui.states;

import app.profile.Composer;
import app.profile.ComposerKt;
import iw.UnitValue;
import s1.Modifier2;
import xw.Action2;

public final class AlphaOffsetLambda implements Action2 {
    public final float alpha;
    public final Modifier2 modifier;
    public final long offset;
    public final long size;
    public final int flags;
    public final int seed;

    public AlphaOffsetLambda(float alpha, Modifier2 modifier, long offset, long size, int flags, int seed) {
        this.alpha = alpha;
        this.modifier = modifier;
        this.offset = offset;
        this.size = size;
        this.flags = flags;
        this.seed = seed;
    }

    @Override 
    public final Object invoke(Object p0, Object p2) {
        Composer composer = (Composer) p0;
        // OR-ing 1 into seed before the update means bit 0 is always set in the value passed on:
        // seed 6 becomes 7, while seed 7 stays 7.
        int changed = ComposerKt.updateChangedFlags(this.seed | 1);
        ComposeComponents.ValueIndicator(this.alpha, this.modifier, this.offset, this.size, this.flags, composer, changed);
        return UnitValue.value;
    }
}
