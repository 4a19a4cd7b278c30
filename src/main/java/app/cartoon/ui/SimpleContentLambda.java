/*
 * Defers a call to CartoonComposables.regenerateCaptchaButton until a Composer is available,
 * holding its seven drawing arguments. invoke computes flags with ComposerKt.updateFlags(1),
 * ignores its second argument and returns UnitValue.INSTANCE.
 */
package app.cartoon.ui;

import app.profile.Composer;
import app.profile.ComposerKt;
import core.UnitValue;
import functions.Action0;
import functions.Action2;
import ui.drawing.BorderStroke;
import ui.graphics.BackgroundStyle;
import ui.layout.PaddingValues;
import ui.modifier.Modifier2;

public final class SimpleContentLambda implements Action2 {
    public final Modifier2 modifier;
    public final float floatValue;
    public final BackgroundStyle background;
    public final PaddingValues padding;
    public final BorderStroke border;
    public final String label;
    public final Action0 action;

    public SimpleContentLambda(float f, int i, PaddingValues paddingValues, BorderStroke borderStroke, String str, Modifier2 modifier2, Action0 action0, BackgroundStyle backgroundStyle) {
        this.modifier = modifier2;
        this.floatValue = f;
        this.background = backgroundStyle;
        this.padding = paddingValues;
        this.border = borderStroke;
        this.label = str;
        this.action = action0;
    }

    @Override
    public final Object invoke(Object composer, Object i) {
        Composer l = (Composer) composer;
        int e2 = ComposerKt.updateFlags(1);
        // The callee takes an unusual order, with flags second and the composer fourth; the
        // constructor's parameter order follows the same sequence, so keep both aligned if the
        // callee's signature changes.
        CartoonComposables.regenerateCaptchaButton(this.floatValue, e2, this.padding, l, this.border, this.label, this.modifier, this.action, this.background);
        return UnitValue.INSTANCE;
    }
}
