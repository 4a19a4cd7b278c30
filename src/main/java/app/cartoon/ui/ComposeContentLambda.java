/*
 * Captures the arguments for one of two composable calls and makes that call when invoked. The
 * Boolean/String constructor sets mode 0 and calls CartoonComposables.AppUsageLimitCard. The
 * List/iw.j constructor sets mode 1 and calls qn.l_2.c. $content, $detail, $primary and $secondary
 * are declared loosely and cast back in invoke to the types the chosen constructor stored. Neither
 * constructor keeps its changed argument, and the flags passed on come from constants.
 */
package app.cartoon.ui;

import java.io.Serializable;
import java.util.List;

public final class ComposeContentLambda implements xw.e_2 {
    // Selects which of the two wrapped composables is invoked.
    public final int mode;
    public final Object $content;
    /**
     * Typed Serializable, which takes the String of mode 0. The assignment in the mode 1
     * constructor also requires iw.j to be Serializable.
     */
    public final Serializable $detail;
    public final Object $primary;
    public final Object $secondary;
    public final boolean $isLoading;
    public final s1.r $modifier;
    public final xw.c_2 $onChange;

    public ComposeContentLambda(Boolean content, String detail, zl.b_2 primary, fm.c_2 secondary, boolean isLoading,
            s1.r modifier, xw.c_2 onChange, int changed) {
        mode = 0;
        this.$content = content;
        this.$detail = detail;
        this.$primary = primary;
        this.$secondary = secondary;
        this.$isLoading = isLoading;
        this.$modifier = modifier;
        this.$onChange = onChange;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        switch (mode) {
            case 0:
                {
                    Boolean content = (Boolean) this.$content;
                    String detail = (String) this.$detail;
                    zl.b_2 primary = (zl.b_2) this.$primary;
                    fm.c_2 secondary = (fm.c_2) this.$secondary;
                    e1.s_2 composer = (e1.s_2) composerObject;
                    // Mode 0 passes e1.j.J of the fixed value 513, whereas mode 1 passes
                    // e1.j.J(1).
                    int changed = e1.j.J(513);
                    CartoonComposables.AppUsageLimitCard(content, detail, primary, secondary, $isLoading, $modifier,
                            $onChange, composer, changed);
                    break;
                }
            default:
                {
                    List content = (List) this.$content;
                    iw.j detail = (iw.j) this.$detail;
                    u.o0_2 primary = (u.o0_2) this.$primary;
                    u.p0_2 secondary = (u.p0_2) this.$secondary;
                    e1.s_2 composer = (e1.s_2) composerObject;
                    int changed = e1.j.J(1);
                    // qn.l_2.c takes $isLoading first, ahead of the list. In the card call,
                    // $isLoading follows the four cast values.
                    qn.l_2.c($isLoading, content, detail, $modifier, primary, secondary, $onChange, composer, changed);
                    break;
                }
        }
        return iw.z_2.a;
    }

    /**
     * Mode 1 constructor. Setting mode together with the stored types keeps the casts in the
     * default branch of invoke in step with what was stored.
     */
    public ComposeContentLambda(boolean isLoading, List content, iw.j detail, s1.r modifier, u.o0_2 primary,
            u.p0_2 secondary, xw.c_2 onChange, int changed) {
        mode = 1;
        this.$isLoading = isLoading;
        this.$content = content;
        this.$detail = detail;
        this.$modifier = modifier;
        this.$primary = primary;
        this.$secondary = secondary;
        this.$onChange = onChange;
    }
}
