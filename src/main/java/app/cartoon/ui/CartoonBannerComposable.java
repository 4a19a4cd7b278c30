/*
 * Captures the arguments of one CartoonComposables.CartoonBanner call so it can be replayed later.
 * invoke casts its first argument to e1.s_2 and passes it to CartoonBanner along with the stored
 * values and the result of e1.j.J(1). It then returns iw.z_2.a.
 */
package app.cartoon.ui;

import d0.s1_2;

public final class CartoonBannerComposable implements xw.e_2 {
    public final s1.r $modifier;
    public final boolean $visible;
    public final float $iconSize;
    public final z1.o0_2 $manageTabs;
    public final long $text;
    public final s1_2 $selectedType;
    public final e2.b_2 $iconType;

    public CartoonBannerComposable(s1.r modifier, boolean z, float f, z1.o0_2 manageTabs, long j, s1_2 selectedType, e2.b_2 iconType, int i) {
        this.$modifier = modifier;
        this.$visible = z;
        this.$iconSize = f;
        this.$manageTabs = manageTabs;
        this.$text = j;
        this.$selectedType = selectedType;
        this.$iconType = iconType;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Both arguments are cast without a check, so a second argument that is not an Integer
        // fails with ClassCastException before any call is made.
        e1.s_2 composer = (e1.s_2) obj;
        ((Integer) obj2).intValue();
        int updateChangedFlags = e1.j.J(1);
        CartoonComposables.CartoonBanner(this.$modifier, this.$visible, this.$iconSize, this.$manageTabs, this.$text, this.$selectedType, this.$iconType, composer, updateChangedFlags);
        return iw.z_2.a;
    }
}
