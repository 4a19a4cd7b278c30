/*
 * Replays a call to ComposeComponents.AnimatedPanel when kind is 0, or to SwitchRow for any other
 * kind. Each call passes the captured checked state, modifier, colors, typography and shape, plus
 * the Composer from the first invoke argument.
 */
package app.ui.states;

import app.profile.Composer;
import app.profile.ComposerKt;
import iw.UnitValue;
import m1.ButtonShape;
import s1.Modifier2;
import u.ButtonColors;
import u.ButtonTypography;
import xw.Action2;

public final class CheckedLambda implements Action2 {
    public final int kind;
    public final boolean checked;
    public final Modifier2 modifier;
    public final ButtonColors colors;
    public final ButtonTypography typography;
    public final ButtonShape shape;
    /**
     * Forwarded as the final argument of both callees, after the change flags; it is not combined
     * with the fixed value that invoke passes to updateChangedFlags.
     */
    public final int flags;

    public CheckedLambda(boolean checked, Modifier2 modifier, ButtonColors colors, ButtonTypography typography, ButtonShape shape, int changed, int flags, int kind) {
        this.kind = kind;
        this.checked = checked;
        this.modifier = modifier;
        this.colors = colors;
        this.typography = typography;
        this.shape = shape;
        this.flags = flags;
    }

    @Override 
    public final Object invoke(Object p0, Object p2) {
        Object obj;
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) p0;
                // Both branches pass the same fixed 24577 to updateChangedFlags, so they differ
                // only in the callee.
                ComposeComponents.AnimatedPanel(this.checked, this.modifier, this.colors, this.typography, this.shape, composer, ComposerKt.updateChangedFlags(24577), this.flags);
                obj = UnitValue.value;
                break;
           }
           default: {
                Composer composer = (Composer) p0;
                ComposeComponents.SwitchRow(this.checked, this.modifier, this.colors, this.typography, this.shape, composer, ComposerKt.updateChangedFlags(24577), this.flags);
                obj = UnitValue.value;
                break;
           }
        }
        return obj;
    }
}
