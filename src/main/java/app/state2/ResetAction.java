/*
 * A zero-argument callback that makes a CoreDataViewModel load again. Both variant branches do the
 * same work and return UnitValue.INSTANCE.
 */
package app.state2;

import app.account.CoreDataViewModel;
import app.account.RefreshRequest;

import common.UnitValue;

import kotlin.NoWhenBranchMatchedException;

import functions.Action0;

public final class ResetAction implements Action0 {
    public final int variant;
    public final CoreDataViewModel viewModel;

    public ResetAction(CoreDataViewModel coreDataViewModel, int i) {
        this.variant = i;
        this.viewModel = coreDataViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                RefreshRequest refreshRequest = RefreshRequest.INSTANCE;
                // RefreshRequest.INSTANCE is compared with itself, so load runs whenever equals
                // holds for the same object. Otherwise NoWhenBranchMatchedException is thrown.
                if (refreshRequest.equals(refreshRequest)) {
                    this.viewModel.load();
                    return UnitValue.INSTANCE;
                }
                throw new NoWhenBranchMatchedException();
            // Every variant other than 0 takes this branch, which repeats case 0 step for step.
            default:
                RefreshRequest refreshRequest2 = RefreshRequest.INSTANCE;
                if (refreshRequest2.equals(refreshRequest2)) {
                    this.viewModel.load();
                    return UnitValue.INSTANCE;
                }
                throw new NoWhenBranchMatchedException();
        }
    }
}
