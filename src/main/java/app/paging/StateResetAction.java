/*
 * Zero-argument callback that forwards one action to CartoonsFilterViewModel.onAction and returns
 * UnitValue.INSTANCE. Kinds 0, 1 and 2 all send AvailableState.INSTANCE. Any other kind, such as
 * 3, sends TeldeNiaAction.RefreshCartoons.INSTANCE instead.
 */
package app.paging;

import lang.UnitValue;

import functions.Action0;

public final class StateResetAction implements Action0 {
    public final int kind;
    public final CartoonsFilterViewModel viewModel;

    public StateResetAction(CartoonsFilterViewModel cartoonsfilterviewmodel, int i) {
        kind = i;
        viewModel = cartoonsfilterviewmodel;
    }

    @Override // functions.Action0
    public final Object invoke() {
        switch (kind) {
            case 0:
                viewModel.onAction(AvailableState.INSTANCE);
                return UnitValue.INSTANCE;
            case 1:
                viewModel.onAction(AvailableState.INSTANCE);
                return UnitValue.INSTANCE;
            case 2:
                viewModel.onAction(AvailableState.INSTANCE);
                return UnitValue.INSTANCE;
            default:
                viewModel.onAction(TeldeNiaAction.RefreshCartoons.INSTANCE);
                return UnitValue.INSTANCE;
        }
    }
}
