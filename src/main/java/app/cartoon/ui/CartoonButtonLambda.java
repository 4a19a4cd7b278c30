/*
 * Wraps two composable bodies behind the two-argument invoke, picked by branch. Branch 0 forwards
 * its stored text, modifier, icon, description and padding to CartoonButton. Branch 1 emits a node
 * that holds a ProfileItem, then the slot content, then ProfileActions, and gives onClick to both
 * profile calls.
 */
package app.cartoon.ui;

import d0.e2_2;

import profile.ProfileComposables;

public final class CartoonButtonLambda implements xw.e_2 {
    public final String text;
    public final float padding;
    // Selects which of the merged lambda bodies runs.
    public final int branch;
    /**
     * The types of ornament, onDismiss and content depend on branch. Under branch 0 they hold the
     * modifier, the icon and the description. Under branch 1 they hold the slot and the two click
     * callbacks.
     */
    public final Object ornament;
    public final Object onDismiss;
    public final Object content;

    public CartoonButtonLambda(String text, s1.r ornament, e2.b_2 onDismiss, String content, float padding, int changed) {
        this.branch = 0;
        this.text = text;
        this.ornament = ornament;
        this.onDismiss = onDismiss;
        this.content = content;
        this.padding = padding;
    }

    public CartoonButtonLambda(float padding, String text, xw.a_2 content, m1.e_2 ornament, xw.a_2 onDismiss) {
        this.branch = 1;
        this.padding = padding;
        this.text = text;
        this.content = content;
        this.ornament = ornament;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.branch) {
            case 0:
                {
                    s1.r modifier = (s1.r) this.ornament;
                    e2.b_2 icon = (e2.b_2) this.onDismiss;
                    String description = (String) this.content;
                    e1.s_2 composer = (e1.s_2) obj;
                    ((Integer) obj2).intValue();
                    // The incoming int is unboxed and discarded, and CartoonButton gets e1.j.J(1)
                    // as its flags on each call.
                    int updatedFlags = e1.j.J(1);
                    CartoonComposables.CartoonButton(this.text, modifier, icon, description, this.padding, composer, updatedFlags);
                    return iw.z_2.a;
                }
            default:
                {
                    xw.a_2 onClick = (xw.a_2) this.content;
                    m1.e_2 slot = (m1.e_2) this.ornament;
                    xw.a_2 onSecondClick = (xw.a_2) this.onDismiss;
                    e1.s_2 composer = (e1.s_2) obj;
                    int changed = ((Integer) obj2).intValue();
                    // When this check fails, only composer.U() runs and nothing is emitted. Its
                    // inputs come from changed: changed = 2 gives 0 and false, and changed = 3
                    // gives 1 and true.
                    if (com.gartafen.dozabanesho.R(changed & 1, (changed & 3) != 2)) {
                        d0.g0_2 fillModifier = e2_2.c;
                        d0.y_2 columnPolicy = d0.x_2.a(d0.j.c, s1.c_2.m, composer, 0);
                        long compoundKey = composer.T;
                        // Folds the 64-bit key to an int by XOR of its two halves, as
                        // Long.hashCode does. A key of 0x0000000500000003 gives 5 ^ 3 = 6.
                        int keyHash = (int) (compoundKey ^ (compoundKey >>> 32));
                        e1.n1_2 locals = composer.l();
                        s1.r materialized = s1.a_2.c(composer, fillModifier);
                        t2.h_2.d0.getClass();
                        t2.f_2 nodeFactory = t2.g_2.b;
                        // Opens a node that composer.p(true) closes at the end. composer.k with
                        // the factory runs when composer.S is set, and composer.o0 runs otherwise.
                        // The e1.j setters and the children below must come after this step.
                        composer.e0();
                        if (composer.S) {
                            composer.k(nodeFactory);
                        } else {
                            composer.o0();
                        }
                        e1.j.G(composer, columnPolicy, t2.g_2.f);
                        e1.j.G(composer, locals, t2.g_2.e);
                        e1.j.x(composer, keyHash, t2.g_2.g);
                        e1.j.C(composer, t2.g_2.h);
                        e1.j.G(composer, materialized, t2.g_2.d);
                        // Only the fourth offset is this.padding; the other three are zero.
                        s1.r paddedModifier = d0.e_2.D(s1.o_2.b, 0.0f, 0.0f, this.padding, 0.0f, 11);
                        ProfileComposables.ProfileItem(this.text, paddedModifier, null, null, 0, null, null, 0.0f, null, 0.0f, onClick, composer, 0);
                        slot.b(d0.z_2.a, composer, 6);
                        // onClick is shared with the ProfileItem above, while onSecondClick
                        // reaches only this call.
                        ProfileComposables.ProfileActions(d0.e_2.D(s1.o_2.b, 0.0f, 0.0f, this.padding, 0.0f, 11), null, null, 0L, 0L, null, null, null, null, null, onClick, onSecondClick, composer, 0);
                        composer.p(true);
                    } else {
                        composer.U();
                    }
                    return iw.z_2.a;
                }
        }
    }
}
