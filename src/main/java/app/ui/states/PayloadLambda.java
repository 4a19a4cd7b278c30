/*
 * Replays one of three text calls: kind 0 goes to ComposeComponents.CaptionText, kind 1 to
 * DownloadsComposables.TextOrEmpty, and any other kind to CartoonComposables.cartoonTitle. The
 * payload field holds a BackgroundStyle for the first two callees and a String for the last. The
 * constructor used decides which, so kind and payload type must agree for the casts in invoke to
 * succeed.
 */
package app.ui.states;

import app.cartoon.ui.CartoonComposables;
import app.downloads2.DownloadsComposables;
import app.profile.Composer;
import app.profile.ComposerKt;
import d0.ComponentStyle;
import e3.TextStyle;
import iw.UnitValue;
import s1.Modifier2;
import xw.Action2;
import z1.BackgroundStyle;

public final class PayloadLambda implements Action2 {
    public final int kind;
    public final String name;
    public final Modifier2 modifier;
    public final Object payload;
    public final long offset;
    public final ComponentStyle style;
    public final TextStyle color;
    public final int flags;
    public final int seed;

    /**
     * Always sets kind to 2, so this form reaches the cartoonTitle branch, where payload is cast
     * back to String.
     */
    public PayloadLambda(String name, long offset, Modifier2 modifier, ComponentStyle style, String payload, TextStyle color, int flags, int seed) {
        this.kind = 2;
        this.name = name;
        this.offset = offset;
        this.modifier = modifier;
        this.style = style;
        this.payload = payload;
        this.color = color;
        this.flags = flags;
        this.seed = seed;
    }

    /**
     * Stores the shape in payload and takes kind from the caller. invoke casts payload to
     * BackgroundStyle only for kind 0 or 1, so kind must be 0 or 1 here; any other kind reaches
     * the String cast, which throws ClassCastException for a non-null shape.
     */
    public PayloadLambda(String name, Modifier2 modifier, BackgroundStyle shape, long offset, ComponentStyle style, TextStyle color, int flags, int seed, int changed, int kind) {
        this.kind = kind;
        this.name = name;
        this.modifier = modifier;
        this.payload = shape;
        this.offset = offset;
        this.style = style;
        this.color = color;
        this.flags = flags;
        this.seed = seed;
    }

    @Override 
    public final Object invoke(Object p0, Object p2) {
        Object obj;
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) p0;
                // 48 | 1 is 49, the same value kind 1 passes; in both branches seed is forwarded
                // as a separate argument.
                ComposeComponents.CaptionText(this.name, this.modifier, (BackgroundStyle)this.payload, this.offset, this.style, this.color, this.flags, this.seed, composer, ComposerKt.updateChangedFlags(48 | 1));
                obj = UnitValue.value;
                break;
           }
           case 1: {
                Composer composer = (Composer) p0;
                DownloadsComposables.TextOrEmpty(this.name, this.modifier, (BackgroundStyle)this.payload, this.offset, this.style, this.color, this.flags, this.seed, composer, ComposerKt.updateChangedFlags(48 | 1));
                obj = UnitValue.value;
                break;
           }
           default: {
                Composer composer = (Composer) p0;
                // Here flags is forwarded as an argument, while seed, with bit 0 forced on,
                // becomes the change flags, so seed 48 gives 49.
                CartoonComposables.cartoonTitle(this.name, this.offset, this.modifier, this.style, (String)this.payload, this.color, this.flags, composer, ComposerKt.updateChangedFlags(this.seed | 1));
                obj = UnitValue.value;
                break;
           }
           
        }
        return obj;
    }
}
