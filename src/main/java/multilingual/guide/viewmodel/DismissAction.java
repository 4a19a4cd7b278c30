/*
 * A no-argument callback that asks its ZalraNixViewModel owner to refresh. Both kinds behave the
 * same: each matches the single DismissEvent instance and calls owner.refresh(), then returns
 * z_2.a.
 */
package multilingual.guide.viewmodel;

import iw.z_2;

import kotlin.NoWhenBranchMatchedException;

import xw.a_2;

public final class DismissAction implements a_2 {
    public final ZalraNixViewModel owner;

    /**
     * Chooses a branch in invoke, but both branches do the same work.
     */
    public final int kind;
    public DismissAction(ZalraNixViewModel owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // Exhaustive check over the single event instance.
                DismissEvent action = DismissEvent.INSTANCE;
                if (action.equals(action)) {
                    owner.refresh();
                } else {
                    // Reached only if DismissEvent.equals reports its instance unequal to itself.
                    throw new NoWhenBranchMatchedException();
                }
                break;
            default:
                DismissEvent action$ = DismissEvent.INSTANCE;
                if (action$.equals(action$)) {
                    owner.refresh();
                } else {
                    throw new NoWhenBranchMatchedException();
                }
                break;
        }
        return z_2.a;
    }
}
