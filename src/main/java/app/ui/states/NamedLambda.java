/*
 * Forwards a captured name, tag, modifier and content to ComposeComponents.SeriesPoster when kind
 * is 0, or to DownloadsComposables.PosterImage for any other kind. The Composer is taken from the
 * first invoke argument.
 */
package app.ui.states;

import app.downloads2.DownloadsComposables;
import app.profile.Composer;
import app.profile.ComposerKt;
import e2.BorderStroke;
import iw.UnitValue;
import s1.Modifier2;
import xw.Action2;

public final class NamedLambda implements Action2 {
    public final int kind;
    public final String name;
    public final String tag;
    public final Modifier2 modifier;
    public final BorderStroke content;

    public NamedLambda(String name, String tag, Modifier2 modifier, BorderStroke content, int changed, int kind) {
        this.kind = kind;
        this.name = name;
        this.tag = tag;
        this.modifier = modifier;
        this.content = content;
    }

    @Override 
    public final Object invoke(Object p0, Object p2) {
        Object obj;
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) p0;
                // The change flags come from the fixed value 385 in both branches. A p0 that is
                // not a Composer makes the cast throw ClassCastException before either callee
                // runs.
                ComposeComponents.SeriesPoster(this.name, this.tag, this.modifier, this.content, composer, ComposerKt.updateChangedFlags(385));
                obj = UnitValue.value;
                break;
           }
           default: {
                Composer composer = (Composer) p0;
                DownloadsComposables.PosterImage(this.name, this.tag, this.modifier, this.content, composer, ComposerKt.updateChangedFlags(385));
                obj = UnitValue.value;
                break;
           }
        }
        return obj;
    }
    
}
