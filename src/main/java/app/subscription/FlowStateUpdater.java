/*
 * Applies one of six state changes to a SubscriptionViewModel, chosen by kind, as a two-argument
 * suspend lambda. invoke calls create to make a new instance of the same kind bound to the given
 * continuation, runs its invokeSuspend with UnitValue and returns UnitValue whatever that call
 * produced. Five kinds replace the state with a modified SubscriptionUiState copy through a
 * compare-and-set retry loop. Kind 4 instead starts plan loading and launches a flow collection in
 * the view model's scope.
 */
package app.subscription;

import androidx.lifecycle.ViewModelKt;

import app.catalog.LoadResult;
import app.coroutine.flow.SuspendingChannelFlow;
import app.coroutine.impl.CoroutineSingletons;
import app.account.SessionCheckLambda;
import app.account.SuspendFlowAction;
import app.downloads2.StateMapper;
import app.event.ResultUtils;

import uistate.PaywallState;
import uistate.SubscriptionUiState;

import core.UnitValue;

import scopes.CoroutineScope;

import continuations.Continuation;

import flows.ErrorHandler;
import flows.FlowUtils;
import flows.MappedFlow;
import flows.MutableStateFlowCompat;

import lambdas.SuspendLambda;

import functions.Action2;

public final class FlowStateUpdater extends SuspendLambda implements Action2 {
    /**
     * Selects the branch in invoke, create and invokeSuspend; create keeps it, so a copy runs the
     * same branch.
     */
    public final int kind;
    public final SubscriptionViewModel viewModel;

    public FlowStateUpdater(SubscriptionViewModel subscriptionViewModel, Continuation continuation, int i) {
        // The 2 passed to the superclass matches the two arguments invoke takes.
        super(2, continuation);
        this.kind = i;
        this.viewModel = subscriptionViewModel;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (kind) {
            case 0: {
                FlowStateUpdater flowStateUpdater = (FlowStateUpdater) create((CoroutineScope) p0, (Continuation) p1);
                UnitValue unitValue = UnitValue.INSTANCE;
                // The value invokeSuspend returns is dropped; UnitValue is returned in its place.
                flowStateUpdater.invokeSuspend(unitValue);
                return unitValue;
            }

            case 1: {
                FlowStateUpdater flowStateUpdater = (FlowStateUpdater) create((CoroutineScope) p0, (Continuation) p1);
                UnitValue unitValue = UnitValue.INSTANCE;
                flowStateUpdater.invokeSuspend(unitValue);
                return unitValue;
            }

            case 2: {
                FlowStateUpdater flowStateUpdater = (FlowStateUpdater) create((ErrorHandler) p0, (Continuation) p1);
                UnitValue unitValue = UnitValue.INSTANCE;
                flowStateUpdater.invokeSuspend(unitValue);
                return unitValue;
            }

            case 3: {
                FlowStateUpdater flowStateUpdater = (FlowStateUpdater) create((CoroutineScope) p0, (Continuation) p1);
                UnitValue unitValue = UnitValue.INSTANCE;
                flowStateUpdater.invokeSuspend(unitValue);
                return unitValue;
            }

            case 4: {
                FlowStateUpdater flowStateUpdater = (FlowStateUpdater) create((ErrorHandler) p0, (Continuation) p1);
                UnitValue unitValue = UnitValue.INSTANCE;
                flowStateUpdater.invokeSuspend(unitValue);
                return unitValue;
            }

            default: {
                FlowStateUpdater flowStateUpdater = (FlowStateUpdater) create((ErrorHandler) p0, (Continuation) p1);
                UnitValue unitValue = UnitValue.INSTANCE;
                flowStateUpdater.invokeSuspend(unitValue);
                return unitValue;
            }
        }
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Builds a new instance with the same view model and kind, and obj is ignored. A kind
        // outside 0 to 4 yields kind 5, which runs the same default branch.
        switch (this.kind) {
            case 0:
                return new FlowStateUpdater(this.viewModel, continuation, 0);
            case 1:
                return new FlowStateUpdater(this.viewModel, continuation, 1);
            case 2:
                return new FlowStateUpdater(this.viewModel, continuation, 2);
            case 3:
                return new FlowStateUpdater(this.viewModel, continuation, 3);
            case 4:
                return new FlowStateUpdater(this.viewModel, continuation, 4);
            default:
                return new FlowStateUpdater(this.viewModel, continuation, 5);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.kind) {
            case 0: {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwOnFailure(obj);
                // Every compare-and-set branch reads and writes the same viewModel.state, so
                // updaters of different kinds and FlowStateResetter instances can race; the loop
                // settles each race by retrying.
                MutableStateFlowCompat mutableStateFlowCompat = this.viewModel.state;
                // Retry until the state update is applied without a concurrent change
                while (true) {
                    Object value = mutableStateFlowCompat.getValue();
                    SubscriptionUiState subscriptionUiState = (SubscriptionUiState) value;
                    // Kind 0 passes LoadResult.SUCCESS as the second copy argument, right after
                    // the state; the other branches pass null there.
                    LoadResult loadResult = LoadResult.SUCCESS;
                    if (mutableStateFlowCompat.compareAndSet(value, SubscriptionUiState.copy(subscriptionUiState, loadResult, false, null, false, null, false, false, false, false, 2046))) {
                        return UnitValue.INSTANCE;
                    }
                }
            }

            case 1: {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwOnFailure(obj);
                MutableStateFlowCompat mutableStateFlowCompat = this.viewModel.state;
                while (true) {
                    Object value = mutableStateFlowCompat.getValue();
                    // Kind 1 passes no non-null or true argument, unlike kinds 0, 2 and 3, which
                    // each set one.
                    if (mutableStateFlowCompat.compareAndSet(value, SubscriptionUiState.copy((SubscriptionUiState) value, null, false, null, false, null, false, false, false, false, 2031))) {
                        return UnitValue.INSTANCE;
                    }
                }
            }

            case 2: {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwOnFailure(obj);
                MutableStateFlowCompat mutableStateFlowCompat = this.viewModel.state;
                while (true) {
                    Object value = mutableStateFlowCompat.getValue();
                    // Kind 2 passes true as the eighth copy argument, counting the state itself as
                    // the first.
                    if (mutableStateFlowCompat.compareAndSet(value, SubscriptionUiState.copy((SubscriptionUiState) value, null, false, null, false, null, false, true, false, false, 1823))) {
                        return UnitValue.INSTANCE;
                    }
                }
            }

            case 3: {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwOnFailure(obj);
                MutableStateFlowCompat mutableStateFlowCompat = this.viewModel.state;
                while (true) {
                    Object value = mutableStateFlowCompat.getValue();
                    // Kind 3 passes true as the fifth copy argument, counting the state as the
                    // first, with the same last argument as kind 1.
                    if (mutableStateFlowCompat.compareAndSet(value, SubscriptionUiState.copy((SubscriptionUiState) value, null, false, null, true, null, false, false, false, false, 2031))) {
                        return UnitValue.INSTANCE;
                    }
                }
            }

            case 4: {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwOnFailure(obj);
                // loadPlans is called before the flow below is launched, so plan loading starts
                // first.
                this.viewModel.loadPlans();
                // The state flow is mapped with StateMapper(23), then through mapLatest with
                // SessionCheckLambda, and the result is wrapped with SuspendFlowAction in a
                // MappedFlow.
                SuspendingChannelFlow suspendingChannelFlow = FlowUtils.mapLatest(FlowUtils.map(this.viewModel.state, new StateMapper(23)), new SessionCheckLambda(2, null, 7));
                SuspendFlowAction suspendFlowAction = new SuspendFlowAction(this.viewModel, null, 4);
                // launchIn ties the collection to the view model's scope from androidx
                // ViewModelKt, which is cancelled when the view model is cleared; each run of this
                // branch launches another collection.
                FlowUtils.launchIn(new MappedFlow(suspendingChannelFlow, suspendFlowAction, 3), ViewModelKt.getViewModelScope(this.viewModel));
                return UnitValue.INSTANCE;
            }

            default: {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwOnFailure(obj);
                MutableStateFlowCompat mutableStateFlowCompat = this.viewModel.state;
                while (true) {
                    Object value = mutableStateFlowCompat.getValue();
                    SubscriptionUiState subscriptionUiState = (SubscriptionUiState) value;
                    // Same loop as kind 0, but the copy carries a PaywallState copied from the
                    // current one with true as its third argument.
                    if (mutableStateFlowCompat.compareAndSet(value, SubscriptionUiState.copy(subscriptionUiState, null, false, PaywallState.copy(subscriptionUiState.paywallState, null, false, true, 3), false, null, false, false, false, false, 2039))) {
                        return UnitValue.INSTANCE;
                    }
                }
            }
        }
    }
}
