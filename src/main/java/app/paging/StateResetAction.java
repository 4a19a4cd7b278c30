package app.paging;

import teldenia.TeldeNiaState;

import app.network.state.BranchingSuspendTask;

import androidx.lifecycle.q0_2;

import lang.UnitValue;

import scope.ContextUtils;

import scope.EffectCollector;

import flow.MutableStateFlowCompat;

import functions.Action0;

/**
 * Action0 whose behaviour is picked by kind. Kinds 0, 1 and 2 send AvailableState to the view
 * model, and any other value restarts loading.
 */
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
                CartoonsFilterViewModel cartoonsfilterviewmodel = viewModel;
                // Any previous job is cancelled before the state changes. On the first run job is
                // null and nothing is cancelled.
                EffectCollector job = cartoonsfilterviewmodel.job;
                if (job != null) {
                    job.cancel(null);
                }
                MutableStateFlowCompat state = cartoonsfilterviewmodel.state;
                Object value;
                // repeat until the state update is applied without a concurrent change
                while (!state.compareAndSet(value = state.getValue(),
                        TeldeNiaState.copy$default((TeldeNiaState) value, null, 1, null, false, false, true, null, false, false, 3))) {
                }
                // The new job is stored so that the next reset can cancel it.
                cartoonsfilterviewmodel.job = ContextUtils.launch(q0_2.g(cartoonsfilterviewmodel), null, null,
                        new BranchingSuspendTask(cartoonsfilterviewmodel, null, 13), 3);
                return UnitValue.INSTANCE;
        }
    }
}
