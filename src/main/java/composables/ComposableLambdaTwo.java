/*
 * Replays one of two top-bar calls with the stored modifier, shape and onClick. kind selects the
 * target: 0 calls ComposeUtils.TopBar, and any other value calls TopBars.NavigateUpTopBar. Both
 * paths use the mask j.J(1).
 */
package composables;

import d0.s1_2;

import app.profile.j;
import app.profile.s_2;

import iw.z_2;

import navigation.TopBars;

import s1.r;

import app.compose.ComposeUtils;

public final class ComposableLambdaTwo implements xw.e_2 {
    public final r modifier;
    public final s1_2 shape;
    public final xw.a_2 onClick;

    public final int kind;
    /**
     * changed is not stored; only kind controls invoke.
     */
    public ComposableLambdaTwo(r modifier, s1_2 shape, xw.a_2 onClick, int changed, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.shape = shape;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object composer, Object changedInt) {
        switch (kind) {
            case 0: s_2 composer$ = (s_2) composer;
                int changed = j.J(1);
                ComposeUtils.TopBar(modifier, shape, onClick, composer$, changed);
                return z_2.a;
            // Every non-zero kind, including negative values, takes this branch.
            default: composer$ = (s_2) composer;
                changed = j.J(1);
                TopBars.NavigateUpTopBar(modifier, shape, onClick, composer$, changed);
                return z_2.a;
        }
    }
}
