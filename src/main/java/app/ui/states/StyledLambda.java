/*
 * Captures the arguments of ComposeComponents.SearchNotFoundState and replays them when invoked,
 * with the Composer cast from the first invoke argument.
 */
package app.ui.states;

import app.profile.Composer;
import app.profile.ComposerKt;
import d0.ComponentStyle;
import e3.TextStyle;
import iw.UnitValue;
import s1.Modifier2;
import xw.Action0;
import xw.Action2;

public final class StyledLambda implements Action2 {
    public final Modifier2 modifier;
    public final ComponentStyle style;
    public final int flags;
    public final float elevation;
    public final String title;
    public final TextStyle textColor;
    public final String subtitle;
    public final TextStyle iconColor;
    public final Action0 onClick;
    /**
     * Forwarded as the last argument of SearchNotFoundState, after the change flags; unlike seed
     * in some sibling lambdas, it is not OR-ed into those flags.
     */
    public final int seed;

    public StyledLambda(Modifier2 modifier, ComponentStyle style, int flags, float elevation, String title, TextStyle textColor, String subtitle, TextStyle iconColor, Action0 onClick, int changed, int seed) {
        this.modifier = modifier;
        this.style = style;
        this.flags = flags;
        this.elevation = elevation;
        this.title = title;
        this.textColor = textColor;
        this.subtitle = subtitle;
        this.iconColor = iconColor;
        this.onClick = onClick;
        this.seed = seed;
    }

    @Override 
    public final Object invoke(Object p0, Object p2) {
        Composer composer = (Composer) p0;
        // The change flags are built from the fixed value 1 on every call, whatever flags or seed
        // hold.
        int changed = ComposerKt.updateChangedFlags(1);
        ComposeComponents.SearchNotFoundState(this.modifier, this.style, this.flags, this.elevation, this.title, this.textColor, this.subtitle, this.iconColor, this.onClick, composer, changed, this.seed);
        return UnitValue.value;
    }
}
