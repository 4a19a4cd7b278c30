/*
 * Stores the arguments for CartoonComposables.CommentsEmptyState and replays them when invoked
 * with a composer. The constructor's flags argument is dropped, and J(1) is passed instead.
 */
package app.cartoon.ui;

import d0.s1_2;

public final class LabelContent implements xw.e_2 {
    public final s1.r modifier;
    public final s1_2 contentPadding;
    public final int icon;
    public final float iconSize;
    public final String text;
    public final e3.v0_2 textStyle;

    public LabelContent(s1.r modifier, s1_2 contentPadding, int icon, float iconSize, String text, e3.v0_2 textStyle, int flags) {
        this.modifier = modifier;
        this.contentPadding = contentPadding;
        this.icon = icon;
        this.iconSize = iconSize;
        this.text = text;
        this.textStyle = textStyle;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        e1.s_2 composer = (e1.s_2) obj;
        ((Integer) obj2).intValue();
        int flags = e1.j.J(1);
        CartoonComposables.CommentsEmptyState(this.modifier, this.contentPadding, this.icon, this.iconSize, this.text, this.textStyle, composer, flags);
        return iw.z_2.a;
    }
}
