/*
 * Combines an AppUsageTrackerState with a Boolean and writes them into PriceViewModel.uiState.
 * invoke copies the two inputs onto a fresh instance bound to the given continuation, then runs
 * invokeSuspend. invokeSuspend replaces uiState with a new state built from the flag and the
 * incoming state's over-usage value.
 */
package app.account;

import app.event.ResultUtils;

import app.coroutine.impl.CoroutineSingletons;

import app.state.AppUsageTrackerState;

import core.UnitValue;

import coroutines.Continuation;

import flows.MutableStateFlowCompat;

import lambdas.SuspendLambda;

import functions.Action3;

public final class ConfigUpdater extends SuspendLambda implements Action3 {
    public Boolean flag;
    public AppUsageTrackerState state;
    public final PriceViewModel viewModel;

    public ConfigUpdater(PriceViewModel priceViewModel, Continuation continuation) {
        super(3, continuation);
        this.viewModel = priceViewModel;
    }

    @Override // functions.Action3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        AppUsageTrackerState appUsageTrackerState = (AppUsageTrackerState) obj;
        Boolean bool = (Boolean) obj2;
        // A fresh instance per call keeps each call's state and flag separate from any other call
        // running at the same time.
        ConfigUpdater configUpdater = new ConfigUpdater(this.viewModel, (Continuation) obj3);
        configUpdater.state = appUsageTrackerState;
        configUpdater.flag = bool;
        return configUpdater.invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        AppUsageTrackerState appUsageTrackerState = this.state;
        Boolean bool = this.flag;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        MutableStateFlowCompat mutableStateFlowCompat = this.viewModel.uiState;
        while (true) {
            Object value = mutableStateFlowCompat.getValue();
            AppUsageTrackerState appUsageTrackerState3 = (AppUsageTrackerState) value;
            // The new value comes from the incoming state, not from the value just read, so the
            // over-usage field in uiState always takes the incoming one. The loop only retries the
            // set.
            if (mutableStateFlowCompat.compareAndSet(value, new AppUsageTrackerState(bool, appUsageTrackerState.isOverUsageLimitReached))) {
                // The flow is read again after the set, so a later write by another coroutine is
                // what gets returned.
                return mutableStateFlowCompat.getValue();
            }
        }
    }
}
