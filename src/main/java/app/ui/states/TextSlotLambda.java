/*
 * Defers one of two confirmation components: variant 0 calls ComposeComponents.ConfirmPrompt and
 * any other variant calls ConfirmBanner. Both receive the same seven stored values and flags from
 * updateChangedFlags(1). The composer is the first argument of invoke, cast to UiComposer.
 */
package app.ui.states;

import composition.ComposeOps;
import composition.UiComposer;
import core.UnitValue;
import functions.Action0;
import functions.Action2;
import layout.Illustration;
import typography.TypeStyle;
import ui.Modifier2;

public final class TextSlotLambda implements Action2 {
    public final int variant;
    public final Modifier2 val$modifier;
    public final String val$title;
    public final TypeStyle val$textStyle;
    public final String val$subtitle;
    public final Illustration val$icon;
    public final Action0 val$confirmButton;
    public final Action0 val$dismissButton;

    /**
     * The last argument, i2, selects the variant: 0 gives ConfirmPrompt, and any other value, such
     * as 3, gives ConfirmBanner.
     */
    public TextSlotLambda(Modifier2 modifier2, String str, TypeStyle typeStyle, String str2, Illustration illustration, Action0 action0, Action0 action02, int i, int i2) {
        this.variant = i2;
        this.val$modifier = modifier2;
        this.val$title = str;
        this.val$textStyle = typeStyle;
        this.val$subtitle = str2;
        this.val$icon = illustration;
        this.val$confirmButton = action0;
        this.val$dismissButton = action02;
    }

    @Override // functions.Action2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                UiComposer composer = (UiComposer) obj;
                ((Integer) obj2).intValue();
                // No caller flags are stored, so both branches derive their flags from the literal
                // 1.
                ComposeComponents.ConfirmPrompt(this.val$modifier, this.val$title, this.val$textStyle, this.val$subtitle, this.val$icon, this.val$confirmButton, this.val$dismissButton, composer, ComposeOps.updateChangedFlags(1));
                return UnitValue.INSTANCE;
            default:
                UiComposer composer2 = (UiComposer) obj;
                ((Integer) obj2).intValue();
                ComposeComponents.ConfirmBanner(this.val$modifier, this.val$title, this.val$textStyle, this.val$subtitle, this.val$icon, this.val$confirmButton, this.val$dismissButton, composer2, ComposeOps.updateChangedFlags(1));
                return UnitValue.INSTANCE;
        }
    }
}
