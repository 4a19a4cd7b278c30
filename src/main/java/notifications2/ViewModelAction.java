/*
 * Runs an action on a NotificationsViewModel chosen by kind. Kinds 0 and 1 send
 * RetryAction.INSTANCE to onAction. Any other kind restarts the refresh job by cancelling the old
 * job, updating the state and launching a new one.
 */
package notifications2;

import app.network.state.BranchingSuspendTask;

import androidx.lifecycle.ViewModelKt;

import base.UnitValue;

import jobs.ContextUtils;

import jobs.EffectCollector;

import flows.MutableStateFlowCompat;

import notifications3.NotificationsState;

import functions.Action0;

public final class ViewModelAction implements Action0 {
    public final int kind;
    public final NotificationsViewModel owner;

    public ViewModelAction(NotificationsViewModel owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.owner.onAction(RetryAction.INSTANCE);
                break;
            case 1:
                this.owner.onAction(RetryAction.INSTANCE);
                break;
            default:
                NotificationsViewModel viewModel = this.owner;
                EffectCollector refreshJob = viewModel.refreshJob;
                // Null on the first restart, when no job has been stored yet.
                if (refreshJob != null) {
                    refreshJob.cancel(null);
                }
                MutableStateFlowCompat state = viewModel.mutableStateFlow;
                // Retries until compareAndSet succeeds, so a state change made between getValue
                // and compareAndSet is copied from rather than overwritten.
                while (true) {
                    Object value = state.getValue();
                    // In copy$default, mask 6 keeps the second and third fields as they are and
                    // replaces every other field with the value given.
                    if (state.compareAndSet(value, NotificationsState.copy$default((NotificationsState) value, null, false, false, 1, null, false, false, true, null, false, false, 6))) {
                        break;
                    }
                }
                viewModel.refreshJob = ContextUtils.launch(ViewModelKt.getViewModelScope(viewModel), null, null, new BranchingSuspendTask(viewModel, null, 28), 3);
                break;
        }
        return UnitValue.INSTANCE;
    }
}
