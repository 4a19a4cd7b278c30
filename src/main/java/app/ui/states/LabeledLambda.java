/*
 * Captures modifier, shape, spec, border, style, content, label and duration and, when invoked,
 * sends them in that order to one of two callees. Kind 0 calls
 * ComposeComponents.showCartoonWithSubtitle and any other kind calls
 * DownloadsComposables.CartoonSubtitleCard. The Composer comes from the first invoke argument, and
 * the result is always UnitValue.value.
 */
package app.ui.states;

import app.downloads2.DownloadsComposables;
import app.profile.Composer;
import app.profile.ComposerKt;
import d0.ComponentStyle;
import e2.BorderStroke;
import iw.UnitValue;
import s1.Modifier2;
import x.AnimationSpec;
import xw.Action2;
import z1.BackgroundStyle;
import z1.ItemSpec;

public final class LabeledLambda implements Action2 {
    /**
     * Only 0 selects showCartoonWithSubtitle; every other value selects CartoonSubtitleCard.
     */
    public final int kind;
    public final Modifier2 modifier;
    public final BackgroundStyle shape;
    public final AnimationSpec spec;
    public final ItemSpec border;
    public final ComponentStyle style;
    public final BorderStroke content;
    public final String label;
    public final long duration;

    public LabeledLambda(Modifier2 modifier, BackgroundStyle shape, AnimationSpec spec, ItemSpec border, ComponentStyle style, BorderStroke content, String label, long duration, int changed, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.shape = shape;
        this.spec = spec;
        this.border = border;
        this.style = style;
        this.content = content;
        this.label = label;
        this.duration = duration;
    }

    @Override 
    public final Object invoke(Object p0, Object p2) {
        Object obj;
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) p0;
                // Both branches pass the fixed value 7 to updateChangedFlags, so switching kind
                // changes only the callee, never the flags or the argument order.
                ComposeComponents.showCartoonWithSubtitle(this.modifier, this.shape, this.spec, this.border, this.style, this.content, this.label, this.duration, composer, ComposerKt.updateChangedFlags(7));
                obj = UnitValue.value;
                break;
            }
            default: {
                Composer composer = (Composer) p0;
                DownloadsComposables.CartoonSubtitleCard(this.modifier, this.shape, this.spec, this.border, this.style, this.content, this.label, this.duration, composer, ComposerKt.updateChangedFlags(7));
                obj = UnitValue.value;
                break;
            }
        }
        return obj;
    }
}
