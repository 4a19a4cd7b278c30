/*
 * Serves as a single e_2 implementation for four callers. kind selects, in invoke, whether it
 * replays AppTheme, shows TextField, calls ResultUtils.showResult, or lays out a label from a
 * ToggleStyle. Each constructor fixes kind and what captured holds, and invoke casts captured to
 * the type its kind expects.
 */
package app.ui7;

import app.dashboard.ui.ToggleStyle;
import app.event.ResultUtils;
import app.ui.text.TextFieldKt;
import d0.e2_2;
import d0.q_2;
import app.profile.j;
import app.profile.n1_2;
import app.profile.s_2;
import iw.z_2;
import app.common.l_2;
import app.common.m_2;
import r2.q0_2;
import s1.o_2;
import s1.r;
import t2.f_2;
import t2.g_2;
import t2.h_2;
import x0.s0_2;
import xw.e_2;

public final class ContentLambda implements e_2 {
    /**
     * The type depends on kind: m1.e_2 for 0, s0_2 for 1, e_2 for 2, and ToggleStyle for 3 or any
     * other value. A mismatch throws ClassCastException in invoke.
     */
    public final Object captured;
    public final boolean flag;
    public final int kind;

    public ContentLambda(s0_2 state, boolean flag, int changedFlags) {
        this.kind = 1;
        this.captured = state;
        this.flag = flag;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                AppThemeKt.AppTheme(j.J(385), (s_2) composerArg, (m1.e_2) this.captured, this.flag);
                break;
            case 1:
                TextFieldKt.TextField((s0_2) this.captured, this.flag, (s_2) composerArg, j.J(1));
                break;
            case 2:
                ResultUtils.showResult(this.flag, (e_2) this.captured, (s_2) composerArg, j.J(1));
                break;
            default:
                ToggleStyle style = (ToggleStyle) this.captured;
                s_2 composer = (s_2) composerArg;
                int changed = (Integer) changedArg;
                // Only this branch reads changedArg, unboxing it as an Integer, so a null here
                // throws. When changed = 2, changed & 3 == 2, so R may skip and U() runs.
                if (composer.R(changed & 1, (changed & 3) != 2)) {
                    s1.j defaultAlignment = s1.c_2.e;
                    r modifier = e2_2.m(o_2.b, 32);
                    q0_2 measurePolicy = q_2.d(defaultAlignment, false);
                    long compositeKey = composer.T;
                    // Folds the 64-bit key into an int: for 0x0000000100000002, the XOR with its
                    // upper half gives 0x0000000100000003, and the cast keeps 3.
                    int hashString = (int) (compositeKey ^ compositeKey >>> 32);
                    n1_2 compositionContext = composer.l();
                    r materialized = s1.a_2.c(composer, modifier);
                    h_2.d0.getClass();
                    f_2 aSet = g_2.b;
                    composer.e0();
                    // S chooses between k(aSet) and o0_2() before the five j calls write the
                    // measure policy, context, hash and modifier.
                    if (composer.S) {
                        composer.k(aSet);
                    } else {
                        composer.o0();
                    }
                    j.G(composer, measurePolicy, g_2.f);
                    j.G(composer, compositionContext, g_2.e);
                    j.x(composer, hashString, g_2.g);
                    j.C(composer, g_2.h);
                    j.G(composer, materialized, g_2.d);
                    // flag selects activeColor or inactiveColor; the text comes from
                    // style.labelRes.
                    x.m_2.c(l_2.o(this.flag ? style.activeColor : style.inactiveColor, composer), m_2.k(style.labelRes, composer), e2_2.c, null, null, 0.0f, composer, 392, 120);
                    composer.p(true);
                } else {
                    composer.U();
                }
                return z_2.a;
        }
        return z_2.a;
    }

    public ContentLambda(boolean flag, ToggleStyle style) {
        this.kind = 3;
        this.flag = flag;
        this.captured = style;
    }

    public ContentLambda(boolean flag, e_2 content, int changedFlags, int kind) {
        this.kind = kind;
        this.flag = flag;
        this.captured = content;
    }
}
