/*
 * Stores every argument for CartoonComposables.CartoonLikeButton and replays them when invoked
 * with a composer. Unlike the other stored-argument classes here, it keeps the caller's changed
 * and defaults integers and derives the passed flags from them.
 */
package app.cartoon.ui;

import app.catalog.FormattedNumber;

import d0.s1_2;

public final class SliderRowContent implements xw.e_2 {
    public final boolean liked;
    public final boolean enabled;
    public final FormattedNumber count;
    public final Boolean selected;
    public final s1.r modifier;
    public final float size;
    public final z1.o0_2 shape;
    public final long color;
    public final s1_2 contentPadding;
    public final e2.b_2 icon;
    public final String label;
    public final e3.v0_2 labelStyle;
    public final int value;
    public final xw.c_2 onAction;
    /**
     * Both integers are stored as given and read only in invoke.
     */
    public final int changed;
    public final int defaults;

    public SliderRowContent(boolean liked, boolean enabled, FormattedNumber count, Boolean selected, s1.r modifier, float size, z1.o0_2 shape, long color, s1_2 contentPadding, e2.b_2 icon, String label, e3.v0_2 labelStyle, int value, xw.c_2 onAction, int changed, int defaults) {
        this.liked = liked;
        this.enabled = enabled;
        this.count = count;
        this.selected = selected;
        this.modifier = modifier;
        this.size = size;
        this.shape = shape;
        this.color = color;
        this.contentPadding = contentPadding;
        this.icon = icon;
        this.label = label;
        this.labelStyle = labelStyle;
        this.value = value;
        this.onAction = onAction;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        e1.s_2 composer = (e1.s_2) obj;
        ((Integer) obj2).intValue();
        // The low bit of changed is forced on before J, so changed = 4 becomes J(5). The defaults
        // value is passed on as stored.
        int flags = e1.j.J(this.changed | 1);
        CartoonComposables.CartoonLikeButton(this.liked, this.enabled, this.count, this.selected, this.modifier, this.size, this.shape, this.color, this.contentPadding, this.icon, this.label, this.labelStyle, this.value, this.onAction, composer, flags, this.defaults);
        return iw.z_2.a;
    }
}
