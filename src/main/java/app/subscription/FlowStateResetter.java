/*
 * Resets parts of a SubscriptionViewModel's state, as a three-argument suspend lambda used as an
 * error callback. invoke receives an error handler, a Throwable and a Continuation, and ignores
 * the first two. It builds a fresh instance of the same kind and runs its invokeSuspend at once.
 * invokeSuspend then swaps in a copy of the current SubscriptionUiState using a compare-and-set
 * retry loop on the view model's state.
 */
package app.subscription;

import app.coroutine.impl.CoroutineSingletons;
import app.event.ResultUtils;

import uistate.PaywallState;
import uistate.SubscriptionUiState;

import core.UnitValue;

import continuations.Continuation;

import flows.ErrorHandler;
import flows.MutableStateFlowCompat;

import lambdas.SuspendLambda;

import functions.Action3;

public final class FlowStateResetter extends SuspendLambda implements Action3 {
    public final int kind;
    public final SubscriptionViewModel viewModel;

    public FlowStateResetter(SubscriptionViewModel subscriptionViewModel, Continuation continuation, int i) {
        super(3, continuation);
        this.kind = i;
        this.viewModel = subscriptionViewModel;
    }

    @Override
    public final Object invoke(Object p0, Object p1, Object p2) {
        switch (kind) {
            case 0: {
                ErrorHandler errorHandler = (ErrorHandler) p0;
                Throwable th = (Throwable) p1;
                Continuation continuation = (Continuation) p2;
                // The result of invokeSuspend is discarded and UnitValue is returned.
                new FlowStateResetter(viewModel, continuation, 0).invokeSuspend(UnitValue.INSTANCE);
                return UnitValue.INSTANCE;
            }

            default: {
                ErrorHandler errorHandler = (ErrorHandler) p0;
                Throwable th = (Throwable) p1;
                Continuation continuation = (Continuation) p2;
                new FlowStateResetter(viewModel, continuation, 1).invokeSuspend(UnitValue.INSTANCE);
                return UnitValue.INSTANCE;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (kind) {
            case 0: {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Checked before the state is read, so if it throws, the state is left untouched.
                ResultUtils.throwOnFailure(obj);
                MutableStateFlowCompat mutableStateFlowCompat = viewModel.state;
                // compareAndSet fails if another writer replaced the value after getValue; the
                // loop then rereads and rebuilds the copy, so no concurrent update is overwritten.
                while (true) {
                    Object value = mutableStateFlowCompat.getValue();
                    if (mutableStateFlowCompat.compareAndSet(value, SubscriptionUiState.copy((SubscriptionUiState) value, null, false, null, false, null, false, false, false, false, 1919))) {
                        return UnitValue.INSTANCE;
                    }
                }
            }

            default: {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwOnFailure(obj);
                MutableStateFlowCompat mutableStateFlowCompat = viewModel.state;
                while (true) {
                    Object value = mutableStateFlowCompat.getValue();
                    SubscriptionUiState subscriptionUiState = (SubscriptionUiState) value;
                    // Same as kind 0's loop, except the copy also carries a PaywallState copied
                    // from the current one with false as its third argument; FlowStateUpdater's
                    // last branch does the same with true.
                    if (mutableStateFlowCompat.compareAndSet(value, SubscriptionUiState.copy(subscriptionUiState, null, false, PaywallState.copy(subscriptionUiState.paywallState, null, false, false, 3), false, null, false, false, false, false, 2039))) {
                        return UnitValue.INSTANCE;
                    }
                }
            }
        }
    }
}
