/*
 * Stores the arguments of one DashboardComposablesKt.LabelText call and replays them with a
 * Composer supplied when invoked.
 */
package app.ui.components3;

import app.profile.Composer;

import app.profile.ComposerKt;

import text.TextStyle;

import base.UnitValue;

import modifier.Modifier2;

import functions.Action2;

public final class IconLambda implements Action2 {

    public final String title;
    public final long color;
    public final Modifier2 modifier;
    public final TextStyle font;
    public final int width;
    public final int height;
    public final int flags;

    /**
     * The second int parameter, width2, is kept in height, so callers pass width and then height.
     */
    public IconLambda(String str, long color, Modifier2 modifier2, TextStyle font, int width, int width2, int flag) {
        this.title = str;
        this.color = color;
        this.modifier = modifier2;
        this.font = font;
        this.width = width;
        this.height = width2;
        this.flags = flag;
    }

    @Override
    public final Object invoke(Object obj, Object changed) {
        Composer composer = (Composer) obj;
        ((Number) changed).intValue();
        // The lowest bit is forced on before updateChangedFlags, turning stored 0 into 1.
        int flags = ComposerKt.updateChangedFlags(this.flags | 1);
        int i = this.width;
        // width and height reach LabelText in that order, after title, color, modifier and font.
        DashboardComposablesKt.LabelText(this.title, this.color, this.modifier, this.font, i, this.height, composer, flags);
        return UnitValue.INSTANCE;
    }
}
