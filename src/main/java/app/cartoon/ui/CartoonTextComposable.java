/*
 * Holds either a CartoonComposables.CartoonLabel call (caseIndex 0, from the first constructor) or
 * an IconComposables.ClickableIcon call (caseIndex 1, from the second constructor) and replays it
 * on invoke. The slot $getModifier is typed Object. It holds a String for the label and an xw.a_2
 * action for the icon, and invokeImpl casts it back according to caseIndex.
 */
package app.cartoon.ui;

import app.util4.IconComposables;

public final class CartoonTextComposable implements xw.e_2 {
    /**
     * Fixed by whichever constructor ran, so the cast of $getModifier always matches what was
     * stored.
     */
    public final int caseIndex;
    public final e2.b_2 $userState;
    public final String $checked;
    public final Object $getModifier;
    public final s1.r $modifier;
    public final float $size;
    public final long $size_5;

    public CartoonTextComposable(e2.b_2 image, String str, String str2, s1.r modifier, float f, long j, int i) {
        this.caseIndex = 0;
        this.$userState = image;
        this.$checked = str;
        this.$getModifier = str2;
        this.$modifier = modifier;
        this.$size = f;
        this.$size_5 = j;
    }

    private Object invokeImpl(Object obj, Object obj2) {
        switch (this.caseIndex) {
            case 0: {
                String str = (String) this.$getModifier;
                e1.s_2 composer = (e1.s_2) obj;
                ((Integer) obj2).intValue();
                // The label path passes J the constant 9 and the icon path passes the constant 1.
                // Neither depends on a stored flag.
                int updateChangedFlags = e1.j.J(9);
                CartoonComposables.CartoonLabel(this.$userState, this.$checked, str, this.$modifier, this.$size, this.$size_5, composer, updateChangedFlags);
                return iw.z_2.a;
            }
            default: {
                xw.a_2 action0 = (xw.a_2) this.$getModifier;
                e1.s_2 composer = (e1.s_2) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags = e1.j.J(1);
                IconComposables.ClickableIcon(this.$modifier, this.$size_5, this.$userState, this.$checked, this.$size, action0, composer, updateChangedFlags);
                return iw.z_2.a;
            }
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return invokeImpl(obj, obj2);
    }

    /**
     * Arguments arrive in ClickableIcon's order, not the label's, and are stored into the same
     * fields the first constructor uses.
     */
    public CartoonTextComposable(s1.r modifier, long j, e2.b_2 image, String str, float f, xw.a_2 action0, int i) {
        this.caseIndex = 1;
        this.$modifier = modifier;
        this.$size_5 = j;
        this.$userState = image;
        this.$checked = str;
        this.$size = f;
        this.$getModifier = action0;
    }
}
