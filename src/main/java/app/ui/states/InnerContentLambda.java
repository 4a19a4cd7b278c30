/*
 * Defers a call to ComposeComponents.actionCard. The constructor captures every argument the card
 * needs, and invoke replays them later with the Composer it receives and two recomputed flag
 * words, then returns UnitValue.UNIT.
 */
package app.ui.states;

import app.profile.Composer;
import app.profile.ComposerKt;
import app.coroutine.Action0;
import app.coroutine.Action2;
import app.core.UnitValue;
import app.dialog.DialogProperties;
import styles.TextStyle;
import layout.Shape;
import modifier.Modifier2;
import graphics.BackgroundStyle;

public final class InnerContentLambda implements Action2 {
    public final boolean enabled;
    public final Modifier2 modifier;
    public final DialogProperties colors;
    public final Shape shape;
    public final long duration;
    public final BackgroundStyle contentPadding;
    public final String label;
    public final TextStyle textStyle;
    public final String subtitle;
    public final TextStyle subtitleStyle;
    public final Action0 onClick;
    /**
     * Goes through ComposerKt.updateChangedFlags at invoke time and becomes the last flags
     * argument of actionCard.
     */
    public final int flags;

    public InnerContentLambda(boolean enabled, Modifier2 modifier, DialogProperties colors, BackgroundStyle contentPadding, long duration, Shape shape, String label, TextStyle textStyle, String subtitle, TextStyle subtitleStyle, Action0 onClick, int changed, int flags) {
        this.enabled = enabled;
        this.modifier = modifier;
        this.colors = colors;
        this.shape = shape;
        this.duration = duration;
        this.contentPadding = contentPadding;
        this.label = label;
        this.textStyle = textStyle;
        this.subtitle = subtitle;
        this.subtitleStyle = subtitleStyle;
        this.onClick = onClick;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;

        ((Integer) obj2).getClass();
        // The first flag word is rebuilt from the constant 1 on every call, so each replay passes
        // the same value whatever Integer came in.
        int flags = ComposerKt.updateChangedFlags(1);
        int flags2 = ComposerKt.updateChangedFlags(this.flags);
        ComposeComponents.actionCard(enabled, modifier, colors, contentPadding, duration, shape, label, textStyle, subtitle, subtitleStyle, onClick, composer, flags, flags2);
        return UnitValue.UNIT;
    }
}
