/*
 * Stores the arguments of one CartoonComposables.CartoonHeader call and replays it on invoke,
 * passing the e1.s_2 taken from the first argument. Unlike the other call holders here, the header
 * call receives two flag values: e1.j.J(1) and e1.j.J($changed). The method returns iw.z_2.a.
 */
package app.cartoon.ui;

import d0.s1_2;

public final class CartoonHeaderComposable implements xw.e_2 {
    public final boolean $visible;
    public final boolean $visible_1;
    public final s1.r $modifier;
    public final u.o0_2 $ageLimit;
    public final u.p0_2 $iconSize;
    public final float size;
    public final z1.o0_2 $manageTabs;
    public final long $durationMillis;
    public final s1_2 $textStyle;
    public final e2.b_2 $iconModifier;
    public final String $text;
    public final long $showLoader;
    public final xw.c_2 $onClick;
    /**
     * Taken from the constructor's last argument, i2, and passed to J without OR-ing in 1. A
     * stored 0 therefore reaches J as 0.
     */
    public final int $changed;

    public CartoonHeaderComposable(boolean z, boolean z2, s1.r modifier, u.o0_2 ageLimit, u.p0_2 iconSize, float f, z1.o0_2 manageTabs, long j, s1_2 textStyle, e2.b_2 iconModifier,
            String str, long j2, xw.c_2 transform, int i, int i2) {
        this.$visible = z;
        this.$visible_1 = z2;
        this.$modifier = modifier;
        this.$ageLimit = ageLimit;
        this.$iconSize = iconSize;
        this.size = f;
        this.$manageTabs = manageTabs;
        this.$durationMillis = j;
        this.$textStyle = textStyle;
        this.$iconModifier = iconModifier;
        this.$text = str;
        this.$showLoader = j2;
        this.$onClick = transform;
        this.$changed = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        e1.s_2 composer = (e1.s_2) obj;
        ((Integer) obj2).intValue();
        // The first flag argument is built from the constant 1 whatever is stored. The second
        // comes from $changed.
        int updateChangedFlags = e1.j.J(1);
        int updateChangedFlags2 = e1.j.J(this.$changed);
        CartoonComposables.CartoonHeader(this.$visible, this.$visible_1, this.$modifier, this.$ageLimit, this.$iconSize, this.size, this.$manageTabs, this.$durationMillis, this.$textStyle, this.$iconModifier, this.$text, this.$showLoader, this.$onClick, composer, updateChangedFlags, updateChangedFlags2);
        return iw.z_2.a;
    }
}
