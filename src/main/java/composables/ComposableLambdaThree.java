/*
 * Stores the four arguments of an AppUtils.ShowPlanAnimation call and replays it with the composer
 * handed to invoke, always using the mask j.J(1).
 */
package composables;

import app.profile.j;
import app.profile.s_2;

import iw.z_2;

import s1.r;

import subscription.AppUtils;

public final class ComposableLambdaThree implements xw.e_2 {
    public final boolean isEnabled;
    public final r modifier;
    public final int count;
    public final float weight;
    /**
     * The changed argument is dropped; invoke builds its own mask.
     */
    public ComposableLambdaThree(boolean isEnabled, r modifier, int count, float weight, int changed) {
        this.isEnabled = isEnabled;
        this.modifier = modifier;
        this.count = count;
        this.weight = weight;
    }

    @Override
    public final Object invoke(Object composer, Object changedInt) {
        s_2 composer$ = (s_2) composer;
        // Constant mask built from 1, independent of any value captured at construction.
        int changed = j.J(1);
        AppUtils.ShowPlanAnimation(isEnabled, modifier, count, weight, composer$, changed);
        return z_2.a;
    }
}
