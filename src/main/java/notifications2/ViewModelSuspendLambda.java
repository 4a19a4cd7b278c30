/*
 * Holds three coroutine bodies for a NotificationsViewModel, selected by kind. invoke uses create
 * to build a fresh instance of the same kind for the given continuation, then runs its
 * invokeSuspend with the unit value. Kind 0 sets one field of mutableStateFlow to true, kind 1
 * returns the page after the current one, and other kinds start a state observer and then call
 * retry.
 */
package notifications2;

import androidx.lifecycle.ViewModelKt;

import app.account.SessionCheckLambda;

import app.account.SuspendFlowAction;

import app.childlock2.MultiLambda;

import app.coroutine.flow.SuspendingChannelFlow;

import app.coroutine.impl.CoroutineSingletons;

import app.event.ResultUtils;

import base.UnitValue;

import java.util.List;

import continuations.Continuation;

import flows.ErrorHandler;

import flows.FlowOps;

import flows.MappedFlow;

import flows.MutableStateFlowCompat;

import notifications3.NotificationsState;

import lambdas.SuspendLambda;

import functions.Action2;

public final class ViewModelSuspendLambda extends SuspendLambda implements Action2 {
    public final int kind;
    public final NotificationsViewModel viewModel;

    public ViewModelSuspendLambda(NotificationsViewModel viewModel, Continuation continuation, int kind) {
        super(2, continuation);
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Kind 0 expects an ErrorHandler as its first argument and kind 1 a List; the casts throw
        // on any other type.
        switch (kind) {
            case 0:
                return((ViewModelSuspendLambda) create((ErrorHandler) obj, (Continuation) obj2)).invokeSuspend(UnitValue.INSTANCE);
            case 1:
                 return((ViewModelSuspendLambda) create((List) obj, (Continuation) obj2)).invokeSuspend(UnitValue.INSTANCE);
            default:
                return ((ViewModelSuspendLambda) create((ErrorHandler) obj, (Continuation) obj2)).invokeSuspend(UnitValue.INSTANCE);
        }
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (kind) {
            case 0:
                return new ViewModelSuspendLambda(viewModel, continuation, 0);
            case 1:
                return new ViewModelSuspendLambda(viewModel, continuation, 1);
            default:
                return new ViewModelSuspendLambda(viewModel, continuation, 2);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int i = kind;
        UnitValue unit = UnitValue.INSTANCE;
        NotificationsViewModel viewModel = this.viewModel;
        switch (i) {
            case 0:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Like the other cases, this first passes the resume value to
                // ResultUtils.throwOnFailure before touching any state.
                ResultUtils.throwOnFailure(obj);
                // Repeats until compareAndSet wins, so a concurrent state update is never
                // overwritten by a stale copy.
                while (true) {
                    MutableStateFlowCompat state = viewModel.mutableStateFlow;
                    Object value = state.getValue();
                    // Mask 2043 equals 2047 minus 4, so only the third field takes the passed
                    // true; the other ten keep their current values.
                    if (state.compareAndSet(value, NotificationsState.copy$default((NotificationsState) value, null, false, true, 0, null, false, false, false, null, false, false, 2043))) {
                        return unit;
                    }
                }
            case 1:
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwOnFailure(obj);
                // Reads the current page from the latest state, so a currentPage of 3 yields 4.
                int nextPage = ((NotificationsState) viewModel.mutableStateFlow.getValue()).currentPage + 1;
                return new Integer(nextPage);
            default:
                CoroutineSingletons coroutineSingletons3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwOnFailure(obj);
                // Maps the state flow through MultiLambda(11), then transforms it with
                // SessionCheckLambda before wrapping it with SuspendFlowAction.
                SuspendingChannelFlow flow = FlowOps.transformFlow(FlowOps.mapFlow(viewModel.mutableStateFlow, new MultiLambda(11)), new SessionCheckLambda(2, null, 19));
                SuspendFlowAction suspendFlowAction = new SuspendFlowAction(viewModel, null, 9);
                // The collector is launched in the view model scope before retry() is called.
                FlowOps.launchIn(new MappedFlow(flow, suspendFlowAction, 3), ViewModelKt.getViewModelScope(viewModel));
                viewModel.retry();
                return unit;
        }
    }
}
