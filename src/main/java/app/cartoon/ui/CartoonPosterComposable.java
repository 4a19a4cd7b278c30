/*
 * Keeps the arguments of one CartoonComposables.CartoonPoster call, plus two int flags, and
 * replays the call on invoke with the e1.s_2 from the first argument. $changed is OR-ed with 1 and
 * passed through e1.j.J. $default goes to CartoonPoster unchanged as its last argument, and the
 * method returns iw.z_2.a.
 */
package app.cartoon.ui;

import d0.s1_2;

public final class CartoonPosterComposable implements xw.e_2 {
    public final String $size;
    public final s1.r $modifier;
    public final boolean $value;
    public final float $getIconModifier;
    public final z1.o0_2 $manageTabs;
    public final long $present;
    public final e2.b_2 $getModifier;
    public final s1_2 $iconSize;
    public final int $changed;
    public final int $default;

    public CartoonPosterComposable(String str, s1.r modifier, boolean z, float f, z1.o0_2 manageTabs, long j, e2.b_2 getModifier, s1_2 iconSize, int i, int i2) {
        this.$size = str;
        this.$modifier = modifier;
        this.$value = z;
        this.$getIconModifier = f;
        this.$manageTabs = manageTabs;
        this.$present = j;
        this.$getModifier = getModifier;
        this.$iconSize = iconSize;
        this.$changed = i;
        this.$default = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        e1.s_2 composer = (e1.s_2) obj;
        ((Integer) obj2).intValue();
        // A stored $changed of 8 becomes 9 here, while $default is not altered.
        int updateChangedFlags = e1.j.J(this.$changed | 1);
        CartoonComposables.CartoonPoster(this.$size, this.$modifier, this.$value, this.$getIconModifier, this.$manageTabs, this.$present, this.$getModifier, this.$iconSize, composer, updateChangedFlags, this.$default);
        return iw.z_2.a;
    }
}
