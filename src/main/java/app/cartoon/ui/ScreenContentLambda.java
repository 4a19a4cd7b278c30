/*
 * Captures the full argument list of CartoonComposables.BatteryOptimizationDialog so the dialog
 * can be drawn later from a Composer alone. invoke forwards all fifteen stored values in
 * constructor order, adds flags from ComposerKt.updateFlags(1) and returns UnitValue.INSTANCE; the
 * second invoke argument is ignored.
 */
package app.cartoon.ui;

import app.profile.Composer;
import app.profile.ComposerKt;
import core.UnitValue;
import functions.Action0;
import functions.Action2;
import ui.alignment.Center;
import ui.modifier.Modifier2;
import ui.typography.TextStyle;

public final class ScreenContentLambda implements Action2 {
    public final boolean visible;
    public final Modifier2 modifier;
    public final Center center;
    /**
     * The four longs are positional: the dialog receives them first to fourth in declaration
     * order, so reordering them here reorders them in the call.
     */
    public final long firstLong;
    public final long secondLong;
    public final long thirdLong;
    public final long fourthLong;
    /**
     * Styles and texts alternate, each style before its text, with a fourth style that has no text
     * after it; invoke keeps this interleaving.
     */
    public final TextStyle firstStyle;
    public final String firstText;
    public final TextStyle secondStyle;
    public final String secondText;
    public final TextStyle thirdStyle;
    public final String thirdText;
    public final TextStyle fourthStyle;
    public final Action0 action;

    public ScreenContentLambda(boolean z, Modifier2 modifier2, Center center, long j, long j2, long j3, long j4, TextStyle textStyle, String str, TextStyle textStyle2, String str2, TextStyle textStyle3, String str3, TextStyle textStyle4, Action0 action0, int i) {
        this.visible = z;
        this.modifier = modifier2;
        this.center = center;
        this.firstLong = j;
        this.secondLong = j2;
        this.thirdLong = j3;
        this.fourthLong = j4;
        this.firstStyle = textStyle;
        this.firstText = str;
        this.secondStyle = textStyle2;
        this.secondText = str2;
        this.thirdStyle = textStyle3;
        this.thirdText = str3;
        this.fourthStyle = textStyle4;
        this.action = action0;
    }

    @Override
    public final Object invoke(Object composer, Object i) {
        Composer l = (Composer) composer;
        int e2 = ComposerKt.updateFlags(1);
        CartoonComposables.BatteryOptimizationDialog(this.visible, this.modifier, this.center, this.firstLong, this.secondLong, this.thirdLong, this.fourthLong, this.firstStyle, this.firstText, this.secondStyle, this.secondText, this.thirdStyle, this.thirdText, this.fourthStyle, this.action, l, e2);
        return UnitValue.INSTANCE;
    }
}
