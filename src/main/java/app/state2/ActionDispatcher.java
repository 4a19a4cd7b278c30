/*
 * A zero-argument action that, depending on its variant, either sends one fixed event to a
 * ClientAuthError or restarts its job. Variants 0 and 1 send AvailableState, 2 and 3 send
 * CrashContext, 4 sends ResponseEvent and 5 sends Downloader. Any other value cancels the stored
 * job, installs a fresh LoggedInHomeState and launches a new BranchingSuspendTask. Every path
 * returns UnitValue.INSTANCE.
 */
package app.state2;

import app.network.state.BranchingSuspendTask;

import androidx.lifecycle.q0_2;

import home.HomeState;
import home.LoggedInHomeState;

import common.UnitValue;

import coroutines.ContextUtils;
import coroutines.EffectCollector;

import flow.MutableStateFlowCompat;

import functions.Action0;

public final class ActionDispatcher implements Action0 {
    public final int variant;
    public final ClientAuthError viewModel;

    public ActionDispatcher(ClientAuthError clientAuthError, int variant) {
        this.variant = variant;
        this.viewModel = clientAuthError;
    }

    @Override
    public final Object invoke() {
        int variant = this.variant;
        ClientAuthError clientAuthError = this.viewModel;
        switch (variant) {
            case 0:
                clientAuthError.send(AvailableState.INSTANCE);
                return UnitValue.INSTANCE;
            case 1:
                clientAuthError.send(AvailableState.INSTANCE);
                return UnitValue.INSTANCE;
            case 2:
                clientAuthError.send(CrashContext.INSTANCE);
                return UnitValue.INSTANCE;
            case 3:
                clientAuthError.send(CrashContext.INSTANCE);
                return UnitValue.INSTANCE;
            case 4:
                clientAuthError.send(ResponseEvent.INSTANCE);
                return UnitValue.INSTANCE;
            case 5:
                clientAuthError.send(Downloader.INSTANCE);
                return UnitValue.INSTANCE;
            default:
                // The old job is cancelled before job is overwritten below, because nothing here
                // refers to it afterwards. A null job means none has been stored yet.
                EffectCollector effectCollector = clientAuthError.job;
                if (effectCollector != null) {
                    effectCollector.cancel(null);
                }
                MutableStateFlowCompat mutableStateFlowCompat = clientAuthError.stateFlow;
                Object value;
                // The loop re-reads the state and rebuilds it until compareAndSet accepts the new
                // value. A change made between the read and the write is therefore retried on the
                // newer state. The new state is a copy$default of the HomeState just read,
                // carrying a new LoggedInHomeState.
                do {
                    value = mutableStateFlowCompat.getValue();
                } while (!mutableStateFlowCompat.compareAndSet(value, HomeState.copy$default((HomeState) value, null, null, new LoggedInHomeState(), false, 11)));
                // The new job is stored so that the next call to this branch can cancel it.
                clientAuthError.job = ContextUtils.launch$default(q0_2.g(clientAuthError), null, null, new BranchingSuspendTask(clientAuthError, null, 17), 3);
                return UnitValue.INSTANCE;
        }
    }
}
