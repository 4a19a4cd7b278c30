/*
 * Wraps a call to ComposeComponents.LoadingIndicator, forwarding the captured enabled flag,
 * modifier, style, flags and elevation along with the Composer cast from the first invoke
 * argument.
 */
package app.ui.states;

import app.profile.Composer;
import app.profile.ComposerKt;
import d0.ComponentStyle;
import iw.UnitValue;
import s1.Modifier2;
import xw.Action2;

public final class ElevatedLambda implements Action2 {
    public final boolean enabled;
    public final Modifier2 modifier;
    public final ComponentStyle style;
    public final int flags;
    public final float elevation;

    public ElevatedLambda(boolean enabled, Modifier2 modifier, ComponentStyle style, int flags, float elevation, int changed) {
        this.enabled = enabled;
        this.modifier = modifier;
        this.style = style;
        this.flags = flags;
        this.elevation = elevation;
    }

    @Override 
    public final Object invoke(Object p0, Object p2) {
        Composer composer = (Composer) p0;
        // The change flags are rebuilt from the fixed value 1 on every invoke rather than from any
        // stored field.
        int changed = ComposerKt.updateChangedFlags(1);
        ComposeComponents.LoadingIndicator(this.enabled, this.modifier, this.style, this.flags, this.elevation, composer, changed);
        return UnitValue.value;
    }
}
