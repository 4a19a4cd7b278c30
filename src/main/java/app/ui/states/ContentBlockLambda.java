/*
 * Adapts two component calls to the Action2 callback shape. The constructor used fixes the
 * variant, and invoke casts its first argument to a UiComposer and replays the stored values into
 * LoadingAnimation for variant 0, or into StyledElement otherwise. The Object field val$colors
 * holds an Illustration in variant 0 and a PaintSpec in variant 1, so the casts in invoke depend
 * on each constructor pairing that type with its variant.
 */
package app.ui.states;

import composition.ComposeOps;
import composition.UiComposer;
import core.UnitValue;
import functions.Action2;
import layout.Illustration;
import painting.PaintSpec;
import ui.Modifier2;
import visuals.VisualElements;

public final class ContentBlockLambda implements Action2 {
    public final int variant;
    /**
     * Typed as Object because the two variants store different types here; invoke reads it back
     * with a cast chosen by the variant.
     */
    public final Object val$colors;
    public final float val$fontSize;
    public final int val$maxLines;
    public final Modifier2 val$modifier;

    public ContentBlockLambda(Modifier2 modifier2, Illustration illustration, int i, float f, int i2) {
        this.variant = 0;
        this.val$modifier = modifier2;
        this.val$colors = illustration;
        this.val$maxLines = i;
        this.val$fontSize = f;
    }

    public ContentBlockLambda(float f, int i, PaintSpec paintSpec, Modifier2 modifier2) {
        this.variant = 1;
        this.val$colors = paintSpec;
        this.val$modifier = modifier2;
        this.val$fontSize = f;
        this.val$maxLines = i;
    }

    @Override // functions.Action2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                ((Integer) obj2).intValue();
                // Variant 0 keeps no caller flags, so its flags are derived from the literal 1.
                int iUpdateChangedFlags = ComposeOps.updateChangedFlags(1);
                ComposeComponents.LoadingAnimation(this.val$modifier, (Illustration) this.val$colors, this.val$maxLines, this.val$fontSize, (UiComposer) obj, iUpdateChangedFlags);
                break;
            default:
                // here val$maxLines carries the caller's changed flags
                ((Integer) obj2).intValue();
                // Setting bit 0 keeps the other stored flags: a stored 6 becomes 7 before
                // updateChangedFlags sees it.
                int iUpdateChangedFlags2 = ComposeOps.updateChangedFlags(this.val$maxLines | 1);
                VisualElements.StyledElement(this.val$fontSize, iUpdateChangedFlags2, (UiComposer) obj, (PaintSpec) this.val$colors, this.val$modifier);
                break;
        }
        return UnitValue.INSTANCE;
    }
}
