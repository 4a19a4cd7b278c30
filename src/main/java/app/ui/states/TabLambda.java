/*
 * Defers ComposeComponents.DetailCard. The constructor stores ten values and the caller's flags,
 * and invoke passes them in order with the first argument cast to a UiComposer. The flags get bit
 * 0 set before updateChangedFlags, so a stored 0 is passed on as updateChangedFlags(1).
 */
package app.ui.states;

import composition.ComposeOps;
import composition.UiComposer;
import core.UnitValue;
import app.event.UiText;
import functions.Action0;
import functions.Action2;
import layout.Illustration;
import surfaces.BackgroundStyle;
import typography.TypeStyle;
import ui.Modifier2;
import v3.CardSpec;

public final class TabLambda implements Action2 {
    public final UiText val$text;
    public final Modifier2 val$modifier;
    public final CardSpec val$spec;
    public final BackgroundStyle val$shape;
    public final long val$color;
    public final Illustration val$padding;
    public final TypeStyle val$style;
    public final Action0 val$onConfirm;
    public final Action0 val$onDismiss;
    public final Action0 val$onClose;
    public final int val$$changed;

    /**
     * The three Action0 arguments share a type, so their order (confirm, dismiss, close) must
     * match DetailCard's parameters; the long j fills val$color.
     */
    public TabLambda(UiText uiText, Modifier2 modifier2, CardSpec cardSpec, BackgroundStyle backgroundStyle, long j, Illustration illustration, TypeStyle typeStyle, Action0 action0, Action0 action02, Action0 action03, int i) {
        this.val$text = uiText;
        this.val$modifier = modifier2;
        this.val$spec = cardSpec;
        this.val$shape = backgroundStyle;
        this.val$color = j;
        this.val$padding = illustration;
        this.val$style = typeStyle;
        this.val$onConfirm = action0;
        this.val$onDismiss = action02;
        this.val$onClose = action03;
        this.val$$changed = i;
    }

    @Override // functions.Action2
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        int iUpdateChangedFlags = ComposeOps.updateChangedFlags(this.val$$changed | 1);
        ComposeComponents.DetailCard(this.val$text, this.val$modifier, this.val$spec, this.val$shape, this.val$color, this.val$padding, this.val$style, this.val$onConfirm, this.val$onDismiss, this.val$onClose, (UiComposer) obj, iUpdateChangedFlags);
        return UnitValue.INSTANCE;
    }
}
