/*
 * Stores the arguments for one of two chip-row renderings and replays them when invoked with a
 * composer and an integer. The tag i picks the branch. The first constructor sets 0, and invoke
 * passes every stored value to CartoonComposables.showCartoonDetails. The second sets 1, and
 * invoke builds a bordered, padded row inline holding the regenerate button, the score equation
 * and the select field. Four Object-typed fields hold different types depending on the tag, so
 * each branch casts them back to what its constructor stored.
 */
package app.cartoon.ui;

import android.os.Parcelable;

import cartoon.details.CartoonDetails;
import app.catalog.MathCaptcha;
import app.state.CustomTextFieldState;
import app.state.UserState;

import d0.a2_2;
import d0.s1_2;
import d0.y1_2;

public final class ChipRowContent implements xw.e_2 {
    /**
     * Branch tag. The first constructor sets 0 and the second sets 1. invoke treats any value
     * other than 0 as the captcha branch.
     */
    public final int i;
    /**
     * An i0.b_2 state when i is 0, an x.v_2 border when i is 1. The same pairing holds for the
     * next fields, so a constructor and its invoke branch must change together.
     */
    public final Object stateOrBorder;
    public final Object detailsOrPadding;
    public final boolean enabled;
    public final Parcelable userOrCaptcha;
    public final Object toggleOrFieldState;
    public final s1.r modifier;
    public final z1.o0_2 shape;
    public final xw.c_2 onAction;
    public final xw.a_2 onClick;

    /**
     * flags is not stored. invoke always passes J(1) in its place.
     */
    public ChipRowContent(i0.b_2 state, CartoonDetails cartoonDetails, boolean enabled, UserState userState, Boolean toggled, s1.r modifier, z1.o0_2 shape, xw.c_2 onAction, xw.a_2 onClick, int flags) {
        this.i = 0;
        this.stateOrBorder = state;
        this.detailsOrPadding = cartoonDetails;
        this.enabled = enabled;
        this.userOrCaptcha = userState;
        this.toggleOrFieldState = toggled;
        this.modifier = modifier;
        this.shape = shape;
        this.onAction = onAction;
        this.onClick = onClick;
    }

    public ChipRowContent(s1.r modifier, z1.o0_2 shape, x.v_2 border, s1_2 padding, xw.a_2 onClick, MathCaptcha mathCaptcha, boolean enabled, CustomTextFieldState customTextFieldState, xw.c_2 onAction) {
        this.i = 1;
        this.modifier = modifier;
        this.shape = shape;
        this.stateOrBorder = border;
        this.detailsOrPadding = padding;
        this.onClick = onClick;
        this.userOrCaptcha = mathCaptcha;
        this.enabled = enabled;
        this.toggleOrFieldState = customTextFieldState;
        this.onAction = onAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        iw.z_2 unitValue = iw.z_2.a;
        Object toggleOrFieldState = this.toggleOrFieldState;
        Parcelable parcelable = this.userOrCaptcha;
        Object detailsOrPadding = this.detailsOrPadding;
        Object stateOrBorder = this.stateOrBorder;
        switch (this.i) {
            case 0:
                i0.b_2 state = (i0.b_2) stateOrBorder;
                CartoonDetails cartoonDetails = (CartoonDetails) detailsOrPadding;
                UserState userState = (UserState) parcelable;
                Boolean toggled = (Boolean) toggleOrFieldState;
                e1.s_2 composer = (e1.s_2) obj;
                ((Integer) obj2).intValue();
                CartoonComposables.showCartoonDetails(state, cartoonDetails, this.enabled, userState, toggled, this.modifier, this.shape, this.onAction, this.onClick, composer, e1.j.J(1));
                return unitValue;
            default:
                x.v_2 border = (x.v_2) stateOrBorder;
                s1_2 padding = (s1_2) detailsOrPadding;
                MathCaptcha mathCaptcha = (MathCaptcha) parcelable;
                CustomTextFieldState customTextFieldState = (CustomTextFieldState) toggleOrFieldState;
                e1.s_2 composer2 = (e1.s_2) obj;
                int intValue = ((Integer) obj2).intValue();
                // R receives bit 0 of intValue and whether its low two bits differ from 2. For
                // example, 2 gives R(0, false) and 3 gives R(1, true). When R returns false, only
                // U runs and no row is built.
                if (composer2.R(intValue & 1, (intValue & 3) != 2)) {
                    d0.d_2 defaultArrangement = d0.j.a;
                    d0.h_2 rowArrangement = d0.j.h(8, s1.c_2.n);
                    s1.i_2 rowAlignment = s1.c_2.k;
                    s1.r modifier = this.modifier;
                    z1.o0_2 shape = this.shape;
                    // Wrapping order: modifier with shape, then the border with the same shape,
                    // then padding last.
                    s1.r bordered = d0.e_2.y(x.m_2.h(w1.f_2.b(modifier, shape), border, shape), padding);
                    a2_2 rowPolicy = y1_2.a(rowArrangement, rowAlignment, composer2, 54);
                    long j = composer2.T;
                    // Folds the 64-bit T into an int by XOR of its halves. For example, T =
                    // 0x100000002 gives 3. The result is the key handed to e1.j.x below.
                    int i = (int) (j ^ (j >>> 32));
                    e1.n1_2 localMap = composer2.l();
                    s1.r rowModifier = s1.a_2.c(composer2, bordered);
                    t2.h_2.d0.getClass();
                    t2.f_2 constructor = t2.g_2.b;
                    composer2.e0();
                    // e0 must run before this check. When S is set, k is given the constructor
                    // from t2.g_2.b; otherwise o0 runs.
                    if (composer2.S) {
                        composer2.k(constructor);
                    } else {
                        composer2.o0();
                    }
                    // The policy, local map, key and modifier are written in this order before any
                    // child is emitted.
                    e1.j.G(composer2, rowPolicy, t2.g_2.f);
                    e1.j.G(composer2, localMap, t2.g_2.e);
                    e1.j.x(composer2, Integer.valueOf(i), t2.g_2.g);
                    e1.j.C(composer2, t2.g_2.h);
                    e1.j.G(composer2, rowModifier, t2.g_2.d);
                    // Children are emitted in this order. onClick reaches only the regenerate
                    // button, and onAction reaches only the select field.
                    CartoonComposables.regenerateCaptchaButton(0.0f, 0, null, composer2, null, null, null, this.onClick, null);
                    CartoonComposables.ScoreEquation(mathCaptcha, null, composer2, 0);
                    CartoonComposables.CartoonSelectField(this.enabled, customTextFieldState, null, false, null, null, 0L, null, null, null, this.onAction, composer2, 0);
                    // Runs once after the children, matching the single e0 call above.
                    composer2.p(true);
                } else {
                    composer2.U();
                }
                return unitValue;
        }
    }
}
