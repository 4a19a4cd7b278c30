/*
 * Forwards a captured state holder, modifier, shape, animation spec and target to
 * ComposeComponents.LabeledIcon when kind is 0, and to DownloadsComposables.TabIconBadge for any
 * other kind. The Composer comes from the first invoke argument, and the result is
 * UnitValue.value.
 */
package app.ui.states;

import app.catalog.KClassHolder;
import app.downloads2.DownloadsComposables;
import app.profile.Composer;
import app.profile.ComposerKt;
import r2.Target;
import x.AnimationSpec;
import iw.UnitValue;
import s1.Modifier2;
import xw.Action2;
import z1.BackgroundStyle;

public final class StateLambda implements Action2 {
    /**
     * 0 selects LabeledIcon; any other value, such as 1, selects TabIconBadge.
     */
    public final int kind;
    public final KClassHolder state;
    public final Modifier2 modifier;
    public final BackgroundStyle shape;
    public final AnimationSpec spec;
    public final Target target;

    public StateLambda(KClassHolder state, Modifier2 modifier, BackgroundStyle shape, AnimationSpec spec, Target target, int changed, int kind) {
        this.kind = kind;
        this.state = state;
        this.modifier = modifier;
        this.shape = shape;
        this.spec = spec;
        this.target = target;
    }

    @Override 
    public final Object invoke(Object p0, Object p2) {
        Object obj;
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) p0;
                // Both branches give 48 | 1, which is 49, to updateChangedFlags, so kind only
                // changes the callee.
                ComposeComponents.LabeledIcon(this.state, this.modifier, this.shape, this.spec, this.target, composer, ComposerKt.updateChangedFlags(48 | 1));
                obj = UnitValue.value;
                break;
           }
           default: {
                Composer composer = (Composer) p0;
                DownloadsComposables.TabIconBadge(this.state, this.modifier, this.shape, this.spec, this.target, composer, ComposerKt.updateChangedFlags(48 | 1));
                obj = UnitValue.value;
                break;
           }
        }
        return obj;
    }
    
}
