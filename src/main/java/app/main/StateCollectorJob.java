/*
 * Suspend lambda of arity two used by MainViewModel, with behaviour fixed by kind. Kind 0 sets the
 * UiState flag to true with a compare-and-set retry loop. Kind 1 builds a flow from the
 * current-app-locale use case, maps it through a kind-0 job and then a StateUpdateJob, and
 * launches it in the view model's scope. invoke creates a fresh instance of the same kind and runs
 * it once.
 */
package app.main;

import androidx.lifecycle.q0_2;

import app.continuation.Continuation;

import app.coroutine.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import app.di.providers.SettingsRepositoryProvider;

import app.event.ResultUtils;

import app.flow.ErrorHandler;
import app.flow.Flows;
import app.flow.MappedFlow;
import app.flow.MutableStateFlowCompat;
import app.flow.state.FlowWrapper;

import app.function.Action2;

import app.lang.UnitValue;

import app.sessions.SuspendTask;

import app.state.UiState;

public final class StateCollectorJob extends SuspendLambda implements Action2 {
    public final int kind;
    public final MainViewModel viewModel;

    public StateCollectorJob(MainViewModel mainViewModel, Continuation continuation, int i) {
        super(2, continuation);
        this.kind = i;
        this.viewModel = mainViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                // Each call gets a new instance through create, so the job's state is never shared
                // between invocations.
                StateCollectorJob job = (StateCollectorJob) create((ErrorHandler) obj, (Continuation) obj2);
                job.invokeSuspend(UnitValue.INSTANCE);
                return UnitValue.INSTANCE;
            }
            default: {
                StateCollectorJob job = (StateCollectorJob) create((ErrorHandler) obj, (Continuation) obj2);
                job.invokeSuspend(UnitValue.INSTANCE);
                return UnitValue.INSTANCE;
            }
        }
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // create keeps the view model and kind, and binds only the new continuation.
        switch (this.kind) {
            case 0:
                return new StateCollectorJob(this.viewModel, continuation, 0);
            default:
                return new StateCollectorJob(this.viewModel, continuation, 1);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        MutableStateFlowCompat mutableStateFlowCompat;
        Object currentValue;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (this.kind) {
            case 0:
                // Rethrows if the resume value carries a failure, before any state is touched.
                ResultUtils.throwOnFailure(obj);
                MainViewModel mainViewModel = this.viewModel;
                mutableStateFlowCompat = mainViewModel.uiState;
                // Retries until compareAndSet succeeds, so a concurrent update made between the
                // read and the write is not overwritten. Mask 1 in copy$default marks the null
                // first argument as defaulted, which keeps the current first property and sets the
                // flag to true.
                do {
                    currentValue = mutableStateFlowCompat.getValue();
                } while (!mutableStateFlowCompat.compareAndSet(currentValue, UiState.copy$default((UiState) currentValue, null, true, 1)));
                break;
            default:
                ResultUtils.throwOnFailure(obj);
                MainViewModel mainViewModel2 = this.viewModel;
                // The provider comes from the locale use case on each run, so every kind-1
                // invocation builds a new pipeline.
                SettingsRepositoryProvider provider = (SettingsRepositoryProvider) mainViewModel2.dataSource.getGetCurrentAppLocaleUseCase().get();
                SuspendTask task = new SuspendTask(provider, null, 22);
                FlowWrapper flowWrapper = new FlowWrapper(task);
                StateCollectorJob stateCollectorJob = new StateCollectorJob(mainViewModel2, null, 0);
                // Locale values first pass through a kind-0 job, which sets the UiState flag, and
                // then through StateUpdateJob in the outer mapping.
                MappedFlow mappedFlow = new MappedFlow(flowWrapper, stateCollectorJob);
                StateUpdateJob stateUpdateJob = new StateUpdateJob(mainViewModel2, null, 0);
                // The collection is tied to the view model's scope, so it stops when that scope is
                // cancelled.
                Flows.launchIn(new MappedFlow(mappedFlow, stateUpdateJob, 3), q0_2.g(mainViewModel2));
                break;
        }
        return UnitValue.INSTANCE;
    }
}
