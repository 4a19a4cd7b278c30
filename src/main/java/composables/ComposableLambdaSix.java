/*
 * Keeps every argument of an AppUtils.ShowSubscriptionInfo call so it can be replayed later with a
 * new composer. The title, price, discount and duration strings each travel with their own v0_2
 * style, and buttonStyle and onClick complete the list. invoke ignores its second argument and
 * always passes the mask j.J(9).
 */
package composables;

import d0.s1_2;

import app.profile.j;
import app.profile.s_2;

import e3.v0_2;

import iw.z_2;

import subscription2.SubscriptionPlan;

import s1.r;

import subscription.AppUtils;

public final class ComposableLambdaSix implements xw.e_2 {
    public final SubscriptionPlan plan;
    public final boolean isLoading;
    public final r modifier;
    public final l0.e_2 colors;
    public final long spacing;
    public final s1_2 shape;
    public final v0_2 titleStyle;
    public final String title;
    public final v0_2 priceStyle;
    public final String price;
    public final v0_2 discountStyle;
    public final String discount;
    public final v0_2 durationStyle;
    public final String duration;
    public final v0_2 buttonStyle;
    public final xw.a_2 onClick;
    /**
     * The trailing changed argument is dropped; it has no effect on the replayed call.
     */
    public ComposableLambdaSix(SubscriptionPlan plan, boolean isLoading, r modifier, l0.e_2 colors, long spacing, s1_2 shape, v0_2 titleStyle, String title, v0_2 priceStyle, String price, v0_2 discountStyle, String discount, v0_2 durationStyle, String duration, v0_2 buttonStyle, xw.a_2 onClick, int changed) {
        this.plan = plan;
        this.isLoading = isLoading;
        this.modifier = modifier;
        this.colors = colors;
        this.spacing = spacing;
        this.shape = shape;
        this.titleStyle = titleStyle;
        this.title = title;
        this.priceStyle = priceStyle;
        this.price = price;
        this.discountStyle = discountStyle;
        this.discount = discount;
        this.durationStyle = durationStyle;
        this.duration = duration;
        this.buttonStyle = buttonStyle;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object composer, Object changedInt) {
        s_2 composer$ = (s_2) composer;
        // The mask is fixed at j.J(9) regardless of what was passed at construction.
        int changed = j.J(9);
        // Each stored value is forwarded in constructor order, so a new parameter must be added in
        // both places at the same position.
        AppUtils.ShowSubscriptionInfo(plan, isLoading, modifier, colors, spacing, shape, titleStyle, title, priceStyle, price, discountStyle, discount, durationStyle, duration, buttonStyle, onClick, composer$, changed);
        return z_2.a;
    }
}
