package app.account;

import app.flows.MutableStateFlowCompat;

import app.continuation.Continuation;

import app.lambda.SuspendLambda;

import app.functions.Action3;

import app.core.UnitValue;

import app.coroutine.impl.CoroutineSingletons;
import app.event.ResultUtils;
import app.state.UserState;

/**
 * Three-argument action on one UserViewModel; each case resets part of stateFlow.
 */
public final class CatchErrorAction extends SuspendLambda implements Action3 {
    public final int $case;
    public final UserViewModel $tmp0;

    public CatchErrorAction(UserViewModel userViewModel, Continuation continuation, int i) {
        super(3, continuation);
        this.$case = i;
        this.$tmp0 = userViewModel;
    }

    /**
     * The first two arguments are ignored. Every call builds a fresh instance with the same $case,
     * so concurrent calls share no state.
     */
    @Override // app.functions.Action3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Continuation continuation = (Continuation) obj3;
        switch (this.$case) {
            case 0:
                return new CatchErrorAction(this.$tmp0, continuation, 0).invokeSuspend(UnitValue.INSTANCE);
            case 1:
                return new CatchErrorAction(this.$tmp0, continuation, 1).invokeSuspend(UnitValue.INSTANCE);
            // Any $case other than 0 or 1 becomes 2.
            default:
                return new CatchErrorAction(this.$tmp0, continuation, 2).invokeSuspend(UnitValue.INSTANCE);
        }
    }

    @Override // app.lambda.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        UnitValue unitValue = UnitValue.INSTANCE;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        UserViewModel userViewModel = this.$tmp0;
        switch (this.$case) {
            case 0:
                ResultUtils.throwOnFailure(obj);
                MutableStateFlowCompat mutableStateFlowCompat = userViewModel.stateFlow;
                Object value;
                // Same retry as the loops below: read, copy, then compareAndSet, repeating if
                // another writer changed the value in between.
                do {
                    value = mutableStateFlowCompat.getValue();
                } while (!mutableStateFlowCompat.compareAndSet(value, UserState.copy$default((UserState) value, null, null, null, false, false, false, false, false, 111)));
                return unitValue;
            case 1:
                ResultUtils.throwOnFailure(obj);
                MutableStateFlowCompat mutableStateFlowCompat2 = userViewModel.stateFlow;
                while (true) {
                    Object value2 = mutableStateFlowCompat2.getValue();
                    if (mutableStateFlowCompat2.compareAndSet(value2, UserState.copy$default((UserState) value2, null, null, null, false, false, false, false, false, 191))) {
                        return unitValue;
                    }
                }
            default:
                ResultUtils.throwOnFailure(obj);
                MutableStateFlowCompat mutableStateFlowCompat3 = userViewModel.stateFlow;
                while (true) {
                    Object value3 = mutableStateFlowCompat3.getValue();
                    if (mutableStateFlowCompat3.compareAndSet(value3, UserState.copy$default((UserState) value3, null, null, null, false, false, false, false, false, 223))) {
                        return unitValue;
                    }
                }
        }
    }
}
