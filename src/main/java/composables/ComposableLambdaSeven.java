/*
 * Holds the arguments of an AppUtils.ShowPurchaseButton call so it can be replayed with any
 * composer. invoke disregards its second argument and forwards the stored values plus a mask
 * derived from flags.
 */
package composables;

import d0.s1_2;

import app.profile.j;
import app.profile.s_2;

import iw.z_2;

import s1.r;

import subscription.AppUtils;

public final class ComposableLambdaSeven implements xw.e_2 {
    public final boolean isEnabled;
    public final r modifier;
    public final l0.e_2 colors;
    public final s1_2 shape;
    public final String text;
    /**
     * In this class padding comes before spacing, in both the constructor and the forwarded call.
     */
    public final long padding;
    public final long spacing;
    public final float weight;
    public final xw.a_2 onClick;
    public final int flags;
    public ComposableLambdaSeven(boolean isEnabled, r modifier, l0.e_2 colors, s1_2 shape, String text, long padding, long spacing, float weight, xw.a_2 onClick, int flags) {
        this.isEnabled = isEnabled;
        this.modifier = modifier;
        this.colors = colors;
        this.shape = shape;
        this.text = text;
        this.padding = padding;
        this.spacing = spacing;
        this.weight = weight;
        this.onClick = onClick;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changedInt) {
        s_2 composer$ = (s_2) composer;
        // ORing with 1 always sets the lowest bit; for example flags 4 becomes j.J(5).
        int changed = j.J(flags | 1);
        AppUtils.ShowPurchaseButton(isEnabled, modifier, colors, shape, text, padding, spacing, weight, onClick, composer$, changed);
        return z_2.a;
    }
}
