package app.account;

import androidx.lifecycle.ViewModelKt;

import app.flows.ErrorHandler;
import app.flows.FlowOps;
import app.flows.MappedFlow;
import app.flows.MutableStateFlowCompat;

import app.continuation.Continuation;

import app.lambda.SuspendLambda;

import app.functions.Action2;

import app.core.UnitValue;

import app.coroutine.impl.CoroutineSingletons;
import app.dispatch.BlockDispatcher;
import app.event.ResultUtils;
import app.state.UserState;
import app.catalog.UserProfile;
import app.coroutines.CoroutineScope;

/**
 * Nine actions on one UserViewModel, with $case picking the branch. Each run uses an instance made
 * by create, so invocations never share resume state.
 */
public final class StateUpdateAction extends SuspendLambda implements Action2 {
    public final int $case;
    public final UserViewModel $self;

    public StateUpdateAction(UserViewModel userViewModel, Continuation continuation, int i) {
        super(2, continuation);
        this.$case = i;
        this.$self = userViewModel;
    }

    /**
     * Cases 0 and 5 to 7 expect a CoroutineScope, and the others an ErrorHandler. The argument is
     * only cast, never read, and a wrong type throws ClassCastException.
     */
    @Override // app.functions.Action2
    public final Object invoke(Object obj, Object obj2) {
        Continuation continuation = (Continuation) obj2;
        switch (this.$case) {
            case 0:
                return ((StateUpdateAction) create((CoroutineScope) obj, continuation)).invokeSuspend(UnitValue.INSTANCE);
            case 1:
                return ((StateUpdateAction) create((ErrorHandler) obj, continuation)).invokeSuspend(UnitValue.INSTANCE);
            case 2:
                return ((StateUpdateAction) create((ErrorHandler) obj, continuation)).invokeSuspend(UnitValue.INSTANCE);
            case 3:
                return ((StateUpdateAction) create((ErrorHandler) obj, continuation)).invokeSuspend(UnitValue.INSTANCE);
            case 4:
                return ((StateUpdateAction) create((ErrorHandler) obj, continuation)).invokeSuspend(UnitValue.INSTANCE);
            case 5:
                return ((StateUpdateAction) create((CoroutineScope) obj, continuation)).invokeSuspend(UnitValue.INSTANCE);
            case 6:
                return ((StateUpdateAction) create((CoroutineScope) obj, continuation)).invokeSuspend(UnitValue.INSTANCE);
            case 7:
                return ((StateUpdateAction) create((CoroutineScope) obj, continuation)).invokeSuspend(UnitValue.INSTANCE);
            default:
                return ((StateUpdateAction) create((ErrorHandler) obj, continuation)).invokeSuspend(UnitValue.INSTANCE);
        }
    }

    @Override // app.lambda.SuspendLambda
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.$case) {
            case 0:
                return new StateUpdateAction((UserViewModel) this.$self, continuation, 0);
            case 1:
                return new StateUpdateAction((UserViewModel) this.$self, continuation, 1);
            case 2:
                return new StateUpdateAction((UserViewModel) this.$self, continuation, 2);
            case 3:
                return new StateUpdateAction((UserViewModel) this.$self, continuation, 3);
            case 4:
                return new StateUpdateAction((UserViewModel) this.$self, continuation, 4);
            case 5:
                return new StateUpdateAction((UserViewModel) this.$self, continuation, 5);
            case 6:
                return new StateUpdateAction((UserViewModel) this.$self, continuation, 6);
            case 7:
                return new StateUpdateAction((UserViewModel) this.$self, continuation, 7);
            default:
                // Any $case above 7 becomes 8, the default branch.
                return new StateUpdateAction((UserViewModel) this.$self, continuation, 8);
        }
    }

    /**
     * Cases 0 to 7 each rewrite stateFlow in a compareAndSet retry loop. Each pass rebuilds from
     * the latest value, so no concurrent change is lost.
     */
    @Override // app.lambda.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        UnitValue unitValue = UnitValue.INSTANCE;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        UserViewModel userViewModel = (UserViewModel) this.$self;
        switch (this.$case) {
            case 0:
                ResultUtils.throwOnFailure(obj);
                MutableStateFlowCompat mutableStateFlowCompat = userViewModel.stateFlow;
                while (true) {
                    Object value = mutableStateFlowCompat.getValue();
                    if (mutableStateFlowCompat.compareAndSet(value, UserState.copy$default((UserState) value, null, null, null, false, false, false, false, false, 239))) {
                        return unitValue;
                    }
                }
            case 1:
                ResultUtils.throwOnFailure(obj);
                MutableStateFlowCompat mutableStateFlowCompat2 = userViewModel.stateFlow;
                while (true) {
                    Object value2 = mutableStateFlowCompat2.getValue();
                    // Cases 1 and 4 write the same update and behave identically.
                    if (mutableStateFlowCompat2.compareAndSet(value2, UserState.copy$default((UserState) value2, null, null, null, false, false, false, false, true, 127))) {
                        return unitValue;
                    }
                }
            case 2:
                ResultUtils.throwOnFailure(obj);
                MutableStateFlowCompat mutableStateFlowCompat3 = userViewModel.stateFlow;
                while (true) {
                    Object value3 = mutableStateFlowCompat3.getValue();
                    if (mutableStateFlowCompat3.compareAndSet(value3, UserState.copy$default((UserState) value3, null, null, null, false, false, false, true, false, 191))) {
                        return unitValue;
                    }
                }
            case 3:
                ResultUtils.throwOnFailure(obj);
                MutableStateFlowCompat mutableStateFlowCompat4 = userViewModel.stateFlow;
                while (true) {
                    Object value4 = mutableStateFlowCompat4.getValue();
                    if (mutableStateFlowCompat4.compareAndSet(value4, UserState.copy$default((UserState) value4, null, null, null, false, false, true, false, false, 211))) {
                        return unitValue;
                    }
                }
            case 4:
                ResultUtils.throwOnFailure(obj);
                MutableStateFlowCompat mutableStateFlowCompat5 = userViewModel.stateFlow;
                while (true) {
                    Object value5 = mutableStateFlowCompat5.getValue();
                    if (mutableStateFlowCompat5.compareAndSet(value5, UserState.copy$default((UserState) value5, null, null, null, false, false, false, false, true, 127))) {
                        return unitValue;
                    }
                }
            case 5:
                ResultUtils.throwOnFailure(obj);
                MutableStateFlowCompat mutableStateFlowCompat6 = userViewModel.stateFlow;
                while (true) {
                    Object value6 = mutableStateFlowCompat6.getValue();
                    UserState userState = (UserState) value6;
                    // A null profile stays null; only a present profile is copied.
                    UserProfile userProfile = userState.userProfile;
                    if (mutableStateFlowCompat6.compareAndSet(value6, UserState.copy$default(userState, null, userProfile != null ? UserProfile.copy$default(userProfile, null, null, 0, 1791) : null, null, false, false, false, false, false, 253))) {
                        return unitValue;
                    }
                }
            case 6:
                ResultUtils.throwOnFailure(obj);
                MutableStateFlowCompat mutableStateFlowCompat7 = userViewModel.stateFlow;
                while (true) {
                    Object value7 = mutableStateFlowCompat7.getValue();
                    UserState userState2 = (UserState) value7;
                    UserProfile userProfile2 = userState2.userProfile;
                    // Decrements the unread count but never below zero: 3 becomes 2, and 0 stays
                    // 0. A null profile stays null.
                    UserProfile copy$default = userProfile2 != null ? UserProfile.copy$default(userProfile2, null, null, Math.max(userProfile2.unreadNotificationsCount - 1, 0), 1791) : null;
                    if (mutableStateFlowCompat7.compareAndSet(value7, UserState.copy$default(userState2, null, copy$default, null, false, false, false, false, false, 253))) {
                        return unitValue;
                    }
                }
            case 7:
                ResultUtils.throwOnFailure(obj);
                MutableStateFlowCompat mutableStateFlowCompat8 = userViewModel.stateFlow;
                while (true) {
                    Object value8 = mutableStateFlowCompat8.getValue();
                    if (mutableStateFlowCompat8.compareAndSet(value8, UserState.copy$default((UserState) value8, null, null, null, false, true, false, false, false, 239))) {
                        return unitValue;
                    }
                }
            default:
                ResultUtils.throwOnFailure(obj);
                // Starts a collector in viewModelScope over a mapped and transformed stateFlow,
                // wired to SuspendFlowAction case 1, which reloads config on true and resets state
                // on false. Each run of this case starts another collector, and all stop when the
                // ViewModel is cleared.
                FlowOps.launchIn(new MappedFlow(FlowOps.transform(FlowOps.map(userViewModel.stateFlow, new BlockDispatcher(15)), new AnnotatedText(2, null, 0)), new SuspendFlowAction(userViewModel, null, 1), 3), ViewModelKt.getViewModelScope(userViewModel));
                return unitValue;
        }
    }
}
