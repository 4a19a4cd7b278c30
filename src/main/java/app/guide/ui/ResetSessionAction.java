/*
 * Callback that asks the captured AppGuideViewModel to fetchAppGuide and returns Unit; both kinds
 * take the same steps.
 */
package app.guide.ui;

import iw.Unit;

import kotlin.NoWhenBranchMatchedException;

import xw.Function0;

public final class ResetSessionAction implements Function0 {

    public final AppGuideViewModel owner;
    public final int kind;

    public ResetSessionAction(AppGuideViewModel owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0 -> {
                ResetGuideEvent selected = ResetGuideEvent.INSTANCE;

                // ResetGuideEvent.INSTANCE is compared with itself; when equals reports true,
                // fetchAppGuide runs, otherwise NoWhenBranchMatchedException is thrown and nothing
                // is fetched.
                if (selected.equals(ResetGuideEvent.INSTANCE)) {
                    owner.fetchAppGuide();
                } else {
                    throw new NoWhenBranchMatchedException();
                }
            }

            default -> {
                ResetGuideEvent selected = ResetGuideEvent.INSTANCE;

                if (selected.equals(ResetGuideEvent.INSTANCE)) {
                    owner.fetchAppGuide();
                } else {
                    throw new NoWhenBranchMatchedException();
                }
            }
        }

        // Unit is returned only after fetchAppGuide returns; an exception from it propagates to
        // the caller.
        return Unit.INSTANCE;
    }
}
