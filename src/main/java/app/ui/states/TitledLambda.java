/*
 * Replays a call to ComposeComponents.NetworkErrorMessage or NetworkErrorState with the captured
 * title, subtitle, colors, style, elevation, flags, modifier and click action. The constructor
 * fixes which one runs: the title-first form sets kind 0 and the modifier-first form sets kind 1.
 * Both callees take the same argument order, starting with elevation and flags, with the Composer
 * taken from the first invoke argument.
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

public final class TitledLambda implements Action2 {
    public final int kind;
    public final String title;
    public final Modifier2 modifier;
    public final ComponentStyle style;
    public final int flags;
    public final float elevation;
    public final TextStyle textColor;
    public final String subtitle;
    public final TextStyle iconColor;
    public final Action0 onClick;

    /**
     * Title-first parameter order sets kind 0, which invoke sends to NetworkErrorMessage.
     */
    public TitledLambda(String title, Modifier2 modifier, ComponentStyle style, int flags, float elevation, TextStyle textColor, String subtitle, TextStyle iconColor, Action0 onClick, int changed) {
        this.kind = 0;
        this.title = title;
        this.modifier = modifier;
        this.style = style;
        this.flags = flags;
        this.elevation = elevation;
        this.textColor = textColor;
        this.subtitle = subtitle;
        this.iconColor = iconColor;
        this.onClick = onClick;
    }


    /**
     * Modifier-first parameter order sets kind 1, which falls to the default branch and
     * NetworkErrorState.
     */
    public TitledLambda(Modifier2 modifier, ComponentStyle style, int flags, float elevation, String title, TextStyle textColor, String subtitle, TextStyle iconColor, Action0 onClick, int changed) {
        this.kind = 1;
        this.modifier = modifier;
        this.style = style;
        this.flags = flags;
        this.elevation = elevation;
        this.title = title;
        this.textColor = textColor;
        this.subtitle = subtitle;
        this.iconColor = iconColor;
        this.onClick = onClick;
    }

    @Override 
    public final Object invoke(Object p0, Object p2) {
        Object obj;
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) p0;
                // Elevation, flags and updateChangedFlags(1) lead the argument list, and the
                // remaining fields follow in an order that differs from their declaration order.
                ComposeComponents.NetworkErrorMessage(this.elevation, this.flags, ComposerKt.updateChangedFlags(1), this.style, composer, this.textColor, this.iconColor, this.title, this.subtitle, this.modifier, this.onClick);
                obj = UnitValue.value;
                break;
            }
            default: {
                Composer composer = (Composer) p0;
                ComposeComponents.NetworkErrorState(this.elevation, this.flags, ComposerKt.updateChangedFlags(1), this.style, composer, this.textColor, this.iconColor, this.title, this.subtitle, this.modifier, this.onClick);
                obj = UnitValue.value;
                break;
            }
        }
        return obj;
    }
}
