/*
 * A two-argument suspend lambda whose variant picks one step on a ClientAuthError. invoke builds a
 * fresh instance of the same variant through create and runs its invokeSuspend with
 * UnitValue.INSTANCE. invokeSuspend first rethrows a failed result. It then does one of three
 * things: variant 0 computes the next logged-in counter, variants 1 to 3 rewrite the HomeState in
 * stateFlow with a compare-and-set loop, and any other variant starts a derived flow pipeline in
 * the scope from q0_2.g.
 */
package app.state2;

import androidx.lifecycle.q0_2;

import app.account.SessionCheckLambda;
import app.coroutine.flow.SuspendingChannelFlow;
import app.coroutine.impl.CoroutineSingletons;
import app.event.ResultUtils;

import home2.LoggedInHomeData;

import home.AnonymousHomeState;
import home.HomeState;

import common.UnitValue;

import coroutines.CoroutineScope;

import coroutinecontext.Continuation;

import flow.ErrorHandler;
import flow.FlowUtils;
import flow.MappedFlow;
import flow.MutableStateFlowCompat;

import functions.Action2;

import selection.StateSelector;

import suspending.SuspendLambda;

public final class SuspendAction extends SuspendLambda implements Action2 {
    public final int variant;
    public final ClientAuthError viewModel;

    public SuspendAction(ClientAuthError clientAuthError, Continuation continuation, int variant) {
        super(2, continuation);
        this.variant = variant;
        this.viewModel = clientAuthError;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        int variant = this.variant;
        UnitValue unitValue = UnitValue.INSTANCE;
        switch (variant) {
            case 0:
                // Only variant 0 returns what invokeSuspend produced, which is the boxed next
                // counter. value is cast to LoggedInHomeData even though create ignores it, so a
                // value of another type still fails here with ClassCastException.
                return ((SuspendAction) create((LoggedInHomeData) value, (Continuation) completion)).invokeSuspend(unitValue);
            // Variants 1 to 4 run their step only for its effect and always return unitValue.
            // Variants 1 and 3 cast value to CoroutineScope, and variants 2 and 4 cast it to
            // ErrorHandler.
            case 1:
                ((SuspendAction) create((CoroutineScope) value, (Continuation) completion)).invokeSuspend(unitValue);
                return unitValue;
            case 2:
                ((SuspendAction) create((ErrorHandler) value, (Continuation) completion)).invokeSuspend(unitValue);
                return unitValue;
            case 3:
                ((SuspendAction) create((CoroutineScope) value, (Continuation) completion)).invokeSuspend(unitValue);
                return unitValue;
            // Any variant outside 0 to 3 lands here, just as create maps such variants to 4.
            default:
                ((SuspendAction) create((ErrorHandler) value, (Continuation) completion)).invokeSuspend(unitValue);
                return unitValue;
        }
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The value argument is not kept. Each call returns a new instance bound to the same
        // viewModel and the given continuation. Variants 0 to 3 are kept, and any other value
        // becomes 4; for example, variant 9 creates variant 4.
        switch (this.variant) {
            case 0:
                return new SuspendAction(this.viewModel, continuation, 0);
            case 1:
                return new SuspendAction(this.viewModel, continuation, 1);
            case 2:
                return new SuspendAction(this.viewModel, continuation, 2);
            case 3:
                return new SuspendAction(this.viewModel, continuation, 3);
            default:
                return new SuspendAction(this.viewModel, continuation, 4);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        int variant = this.variant;
        UnitValue unitValue = UnitValue.INSTANCE;
        ClientAuthError viewModel = this.viewModel;
        switch (variant) {
            case 0: {
                CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                // If result holds a failure it is rethrown, so no state is read or written on a
                // failed resume. Every branch starts this way.
                ResultUtils.throwOnFailure(result);
                // Nothing is written back. A loggedInState counter of 4 yields Integer 5, which
                // invoke returns to its caller.
                int next = ((HomeState) viewModel.stateFlow.getValue()).loggedInState.counter + 1;
                return new Integer(next);
            }
            case 1: {
                CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwOnFailure(result);
                MutableStateFlowCompat stateFlow = viewModel.stateFlow;
                Object value;
                // The loop repeats until compareAndSet accepts the copy built from the value just
                // read, so an update that lands between the read and the write is retried on the
                // newer state. This copy passes false as its last argument, where variant 3 passes
                // true.
                do {
                    value = stateFlow.getValue();
                } while (!stateFlow.compareAndSet(value, HomeState.copy$default((HomeState) value, null, null, null, false, 7)));
                return unitValue;
            }
            case 2: {
                CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwOnFailure(result);
                MutableStateFlowCompat stateFlow = viewModel.stateFlow;
                Object value;
                HomeState state;
                // The anonymous sub-state is rebuilt from the same value read inside the loop, so
                // a retry also picks up its newer fields. The AnonymousHomeState copy passes false
                // and true, and the outer copy swaps it in.
                do {
                    value = stateFlow.getValue();
                    state = (HomeState) value;
                } while (!stateFlow.compareAndSet(value, HomeState.copy$default(state, null, AnonymousHomeState.copy$default(state.anonymousState, null, null, false, true, 1), null, false, 13)));
                return unitValue;
            }
            case 3: {
                CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwOnFailure(result);
                MutableStateFlowCompat stateFlow = viewModel.stateFlow;
                Object value;
                do {
                    value = stateFlow.getValue();
                } while (!stateFlow.compareAndSet(value, HomeState.copy$default((HomeState) value, null, null, null, true, 7)));
                return unitValue;
            }
            default: {
                CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwOnFailure(result);
                // stateFlow values pass through distinctBy with StateSelector(20), then
                // transformLatest with a SessionCheckLambda, then a MappedFlow that applies
                // StateUpdateLambda on viewModel. launchIn runs this chain in the scope from
                // q0_2.g(viewModel), and its returned job is not kept.
                SuspendingChannelFlow latestFlow = FlowUtils.transformLatest(FlowUtils.distinctBy(viewModel.stateFlow, new StateSelector(20)), new SessionCheckLambda(2, null, 8));
                StateUpdateLambda updateLambda = new StateUpdateLambda(viewModel, null, 1);
                FlowUtils.launchIn(new MappedFlow(latestFlow, updateLambda, 3), q0_2.g(viewModel));
                return unitValue;
            }
        }
    }
}
