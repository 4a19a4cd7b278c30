/*
 * Holds the arguments for one of two ComposeComponents calls and replays them when invoked as an
 * Action2. The kind field picks showErrorWithRetry for 0 or ErrorWithRetry for any other value.
 * Every other field is passed through in the same order, followed by the Composer taken from the
 * first invoke argument.
 */
package app.ui.states;

import app.profile.Composer;
import app.profile.ComposerKt;
import d0.ComponentStyle;
import e3.TextStyle;
import iw.UnitValue;
import app.event.UiText;
import s1.Modifier2;
import xw.Action0;
import xw.Action2;

public final class ActionLambda implements Action2 {
    /**
     * Selects the callee in invoke: 0 means showErrorWithRetry, and every other value, for example
     * 1 or -3, falls through to ErrorWithRetry.
     */
    public final int kind;
    public final UiText model;
    public final Modifier2 modifier;
    public final ComponentStyle style;
    public final int level;
    public final float weight;
    public final TextStyle color;
    public final String label;
    public final TextStyle contentColor;
    public final Action0 onClick;

    public ActionLambda(UiText model, Modifier2 modifier, ComponentStyle style, int level, float weight, TextStyle color, String label, TextStyle contentColor, Action0 onClick, int changed, int kind) {
        this.kind = kind;
        this.model = model;
        this.modifier = modifier;
        this.style = style;
        this.level = level;
        this.weight = weight;
        this.color = color;
        this.label = label;
        this.contentColor = contentColor;
        this.onClick = onClick;
    }

    @Override 
    public final Object invoke(Object p0, Object p2) {
        Object obj;
        switch (this.kind) {
            case 0: {
                // p0 must be a Composer or the cast throws ClassCastException. In both branches
                // the change flags passed on are updateChangedFlags(1), so kind changes only the
                // callee.
                ComposeComponents.showErrorWithRetry(this.model, this.modifier, this.style, this.level, this.weight, this.color, this.label, this.contentColor, this.onClick, (Composer) p0, ComposerKt.updateChangedFlags(1));
                obj = UnitValue.value;
                break;
            }
            default: {
                ComposeComponents.ErrorWithRetry(this.model, this.modifier, this.style, this.level, this.weight, this.color, this.label, this.contentColor, this.onClick, (Composer) p0, ComposerKt.updateChangedFlags(1));
                obj = UnitValue.value;
                break;
            }
        }
        return obj;
    }
}
