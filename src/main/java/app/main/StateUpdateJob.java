/*
 * A coroutine body in explicit form. create copies the job and stores the emitted argument in
 * value; invokeSuspend applies that value to the view model's state. invoke joins the two, so each
 * emission runs on a fresh instance and emissions never share value.
 */
package app.main;

import app.catalog.AppLocale;

import app.continuation.Continuation;

import app.coroutine.SuspendLambda;

import app.event.ResultUtils;

import app.flow.MutableStateFlowCompat;

import app.function.Action2;

import app.lang.UnitValue;

import app.state.UiState;

/**
 * Runs for each app locale the locale flow emits: the view model's UiState takes the locale and
 * the splash screen flag is cleared.
 */
public final class StateUpdateJob extends SuspendLambda implements Action2 {
    public final int kind;
    public final MainViewModel viewModel;
    public Object value;

    /**
     * Arity 2 matches invoke's two arguments: the emitted locale and the continuation.
     */
    public StateUpdateJob(MainViewModel mainViewModel, Continuation continuation, int i) {
        super(2, continuation);
        this.kind = i;
        this.viewModel = mainViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // UnitValue.INSTANCE is passed in as the starting result, because the body never suspends.
        return ((StateUpdateJob) create(obj, (Continuation) obj2)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        StateUpdateJob job = new StateUpdateJob(this.viewModel, continuation, this.kind);
        job.value = obj;
        return job;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtils.throwOnFailure(obj);
        AppLocale appLocale = (AppLocale) this.value;
        MutableStateFlowCompat mutableStateFlowCompat = this.viewModel.uiState;
        Object currentValue;
        // Same compare-and-set retry as StateCollectorJob, so a concurrent update is not lost.
        do {
            currentValue = mutableStateFlowCompat.getValue();
        } while (!mutableStateFlowCompat.compareAndSet(currentValue, UiState.copy$default((UiState) currentValue, appLocale, false, 0)));
        return UnitValue.INSTANCE;
    }
}
