/*
 * Captures the arguments of a reply button composable so it can be drawn later from a Composer
 * alone. invoke forwards every stored value unchanged to one of two CartoonComposables functions
 * chosen by mode: mode 0 calls ReplyButton, and every other mode calls replyCommentButton with the
 * identical argument list. The first invoke argument is cast to Composer, the second is ignored,
 * and the result is always UnitValue.INSTANCE.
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
import ui.typography.TextStyle;

public final class ButtonLambda implements Action2 {
    public final int mode;
    public final Boolean flag;
    public final Modifier2 modifier;
    public final BackgroundStyle background;
    public final PaddingValues padding;
    public final BorderStroke border;
    public final float floatValue;
    public final long longValue;
    public final String label;
    public final TextStyle style;
    public final Action0 action;
    /**
     * Not forwarded as is: invoke sets its lowest bit and runs it through ComposerKt.updateFlags,
     * so for example 6 becomes 7 and 7 stays 7 before the call.
     */
    public final int changed;

    public ButtonLambda(Boolean bool, Modifier2 modifier2, BackgroundStyle backgroundStyle, PaddingValues paddingValues, BorderStroke borderStroke, float f, long j, String str, TextStyle textStyle, Action0 action0, int i, int i2) {
        // Stored first although it is the last parameter; only 0 is tested, so any other value,
        // negatives included, selects replyCommentButton.
        this.mode = i2;
        this.flag = bool;
        this.modifier = modifier2;
        this.background = backgroundStyle;
        this.padding = paddingValues;
        this.border = borderStroke;
        this.floatValue = f;
        this.longValue = j;
        this.label = str;
        this.style = textStyle;
        this.action = action0;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object composer, Object obj) {
        switch (this.mode) {
            case 0:
                Composer l = (Composer) composer;
                int p1 = ComposerKt.updateFlags(this.changed | 1);
                CartoonComposables.ReplyButton(this.flag, this.modifier, this.background, this.padding, this.border, this.floatValue, this.longValue, this.label, this.style, this.action, l, p1);
                return UnitValue.INSTANCE;
            default:
                Composer composer2 = (Composer) composer;
                int e = ComposerKt.updateFlags(this.changed | 1);
                CartoonComposables.replyCommentButton(this.flag, this.modifier, this.background, this.padding, this.border, this.floatValue, this.longValue, this.label, this.style, this.action, composer2, e);
                return UnitValue.INSTANCE;
        }
    }
}
