/*
 * Clears one or two UserState flags on an AppStateViewModel's stateFlow, and $case picks which.
 * Case 0 hides the logout dialog and clears logout loading. Case 1 clears updated-profile loading.
 * Any other value clears profile loading. invoke builds a new instance bound to the caller's
 * continuation and runs its invokeSuspend at once with UnitValue.INSTANCE. Each branch copies the
 * whole current UserState with its flags changed and retries until compareAndSet accepts the copy.
 */
package app.account;

import app.flow.MutableStateFlowCompat;

import app.continuation.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function3;

import app.core.UnitValue;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.event.ResultUtils;
import app.state.UserState;

/**
 * Three-argument action on one AppStateViewModel; each case resets part of stateFlow.
 */
public final class CatchErrorAction extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    /**
     * Fixed at construction and switched on by both invoke and invokeSuspend; every value other
     * than 0 and 1 takes the default branch.
     */
    public final int $case;
    /**
     * The view model whose stateFlow every branch rewrites; invoke passes it unchanged to each new
     * instance.
     */
    public final AppStateViewModel $tmp0;

    public CatchErrorAction(AppStateViewModel appStateViewModel, Continuation continuation, int i) {
        // The 3 passed to super is the lambda's arity, matching the three arguments invoke
        // receives.
        super(3, continuation);
        this.$case = i;
        this.$tmp0 = appStateViewModel;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Only the third argument, the continuation, is used; the first two are ignored in every
        // case.
        Continuation continuation = (Continuation) obj3;
        switch (this.$case) {
            case 0:
                // A fresh instance per call leaves this one untouched; what it returns is always
                // UnitValue.INSTANCE unless invokeSuspend throws.
                return new CatchErrorAction(this.$tmp0, continuation, 0).invokeSuspend(UnitValue.INSTANCE);
            case 1:
                return new CatchErrorAction(this.$tmp0, continuation, 1).invokeSuspend(UnitValue.INSTANCE);
            default:
                return new CatchErrorAction(this.$tmp0, continuation, 2).invokeSuspend(UnitValue.INSTANCE);
        }
    }

    @Override // kotlin.coroutines.jvm.internal.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        Object unitValue = UnitValue.INSTANCE;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        AppStateViewModel appStateViewModel = this.$tmp0;
        switch (this.$case) {
            case 0:
                // The resume value goes through throwOnFailure before stateFlow is read.
                ResultUtils.throwOnFailure(obj);
                MutableStateFlowCompat mutableStateFlowCompat = appStateViewModel.stateFlow;
                Object value;
                // If another update lands between getValue and compareAndSet, compareAndSet fails
                // and the loop rebuilds the copy from the newer value; in this copy the fifth
                // argument (logout dialog) and the last (logout loading) become false.
                do {
                    value = mutableStateFlowCompat.getValue();
                } while (!mutableStateFlowCompat.compareAndSet(value, ((UserState) value).copy(((UserState) value).isUserLoggedIn(), ((UserState) value).getUserProfile(), ((UserState) value).getErrorMessage(), ((UserState) value).isOfflineErrorVisible(), false, ((UserState) value).isUserProfileLoading(), ((UserState) value).isUpdatedUserProfileLoading(), false)));
                return unitValue;
            case 1:
                ResultUtils.throwOnFailure(obj);
                MutableStateFlowCompat mutableStateFlowCompat2 = appStateViewModel.stateFlow;
                while (true) {
                    Object value2 = mutableStateFlowCompat2.getValue();
                    // Only the seventh argument, updated-profile loading, changes to false; the
                    // loop exits once compareAndSet succeeds.
                    if (mutableStateFlowCompat2.compareAndSet(value2, ((UserState) value2).copy(((UserState) value2).isUserLoggedIn(), ((UserState) value2).getUserProfile(), ((UserState) value2).getErrorMessage(), ((UserState) value2).isOfflineErrorVisible(), ((UserState) value2).isLogoutDialogVisible(), ((UserState) value2).isUserProfileLoading(), false, ((UserState) value2).isLogoutLoading()))) {
                        return unitValue;
                    }
                }
            default:
                ResultUtils.throwOnFailure(obj);
                MutableStateFlowCompat mutableStateFlowCompat3 = appStateViewModel.stateFlow;
                while (true) {
                    Object value3 = mutableStateFlowCompat3.getValue();
                    // Only the sixth argument, profile loading, changes to false; the other seven
                    // are copied from the value just read.
                    if (mutableStateFlowCompat3.compareAndSet(value3, ((UserState) value3).copy(((UserState) value3).isUserLoggedIn(), ((UserState) value3).getUserProfile(), ((UserState) value3).getErrorMessage(), ((UserState) value3).isOfflineErrorVisible(), ((UserState) value3).isLogoutDialogVisible(), false, ((UserState) value3).isUpdatedUserProfileLoading(), ((UserState) value3).isLogoutLoading()))) {
                        return unitValue;
                    }
                }
        }
    }
}
