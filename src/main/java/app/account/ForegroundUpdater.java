/*
 * Writes a Boolean from a combined flow into one of three view models' state flows, picked by
 * variant: 0 for AppStateViewModel, 1 for HomeViewModel and any other value for
 * DashboardViewModel. The instance passed to a combine acts as a template. Each invoke builds a
 * fresh instance with the same view model and variant, stores the two inputs on it, and runs
 * invokeSuspend. invokeSuspend updates the target flow in a compare-and-set retry loop and returns
 * the flow's value after the write.
 */
package app.account;

import androidx.lifecycle.ViewModel;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import app.event.ResultUtils;

import app.state.UserState;

import app.state2.HomeViewModel;

import app.sync.DashboardViewModel;

import app.dashboard.DashboardState;

import home.HomeState;

import app.core.UnitValue;

import app.continuation.Continuation;

import app.flow.MutableStateFlowCompat;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function3;

public final class ForegroundUpdater extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    /**
     * Set only on the fresh instance made by invoke; this is the Boolean that invokeSuspend
     * writes.
     */
    public boolean isForeground;
    public Object state;
    /**
     * Must match the runtime type of viewModel, because invoke and invokeSuspend cast viewModel by
     * variant; a mismatch throws ClassCastException.
     */
    public final int variant;
    public final ViewModel viewModel;

    public ForegroundUpdater(ViewModel viewModel, Continuation continuation, int i) {
        super(3, continuation);
        this.variant = i;
        this.viewModel = viewModel;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.variant) {
            case 0:
                UserState userState = (UserState) obj;
                boolean booleanValue = ((Boolean) obj2).booleanValue();
                // Variant 0 is the one AppStateViewModel passes to its combine, with the stored
                // logged-in flow as the Boolean input.
                ForegroundUpdater foregroundUpdater = new ForegroundUpdater((AppStateViewModel) this.viewModel, (Continuation) obj3, 0);
                foregroundUpdater.state = userState;
                foregroundUpdater.isForeground = booleanValue;
                return foregroundUpdater.invokeSuspend(UnitValue.INSTANCE);
            case 1:
                HomeState homeState = (HomeState) obj;
                boolean booleanValue2 = ((Boolean) obj2).booleanValue();
                ForegroundUpdater foregroundUpdater2 = new ForegroundUpdater((HomeViewModel) this.viewModel, (Continuation) obj3, 1);
                foregroundUpdater2.state = homeState;
                foregroundUpdater2.isForeground = booleanValue2;
                return foregroundUpdater2.invokeSuspend(UnitValue.INSTANCE);
            default:
                DashboardState dashboardState = (DashboardState) obj;
                boolean booleanValue3 = ((Boolean) obj2).booleanValue();
                ForegroundUpdater foregroundUpdater3 = new ForegroundUpdater((DashboardViewModel) this.viewModel, (Continuation) obj3, 2);
                foregroundUpdater3.state = dashboardState;
                foregroundUpdater3.isForeground = booleanValue3;
                return foregroundUpdater3.invokeSuspend(UnitValue.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int i = this.variant;
        ViewModel viewModel = this.viewModel;
        switch (i) {
            case 0:
                // The Boolean lands in the first copy slot, the same slot loadConfig fills from
                // isUserLoggedIn(). For example, from the initial state with that slot null, an
                // input of true yields Boolean.TRUE there and leaves every other field unchanged.
                boolean z = this.isForeground;
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwOnFailure(obj);
                MutableStateFlowCompat mutableStateFlowCompat2 = ((AppStateViewModel) viewModel).stateFlow;
                while (true) {
                    Object value = mutableStateFlowCompat2.getValue();
                    UserState userState2 = (UserState) value;
                    // The copy is built from the value just read, with the
                    // foreground flag replaced. The loop retries until the set succeeds.
                    if (mutableStateFlowCompat2.compareAndSet(value, userState2.copy(Boolean.valueOf(z), userState2.getUserProfile(), userState2.getErrorMessage(), userState2.isOfflineErrorVisible(), userState2.isLogoutDialogVisible(), userState2.isUserProfileLoading(), userState2.isUpdatedUserProfileLoading(), userState2.isLogoutLoading()))) {
                        // Read again after the successful set, so any write another coroutine
                        // makes in between is what the combine emits.
                        return mutableStateFlowCompat2.getValue();
                    }
                }
            case 1:
                // For the home state, the Boolean replaces the first of four fields; the other
                // three are copied from the value read.
                boolean z2 = this.isForeground;
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwOnFailure(obj);
                kotlinx.coroutines.flow.MutableStateFlow<HomeState> mutableStateFlowCompat3 = ((HomeViewModel) viewModel).getUiState();
                while (true) {
                    HomeState value2 = mutableStateFlowCompat3.getValue();
                    HomeState homeState2 = value2;
                    // Same pattern for the home state: built from the value just read and retried
                    // until the set succeeds.
                    if (mutableStateFlowCompat3.compareAndSet(value2, homeState2.copy(z2, homeState2.getAnonymousHomeState(), homeState2.getLoggedInHomeState(), homeState2.isExitApplicationDialogVisible()))) {
                        return mutableStateFlowCompat3.getValue();
                    }
                }
            default:
                // For the dashboard state, the Boolean replaces the first of seven fields.
                boolean z3 = this.isForeground;
                CoroutineSingletons coroutineSingletons3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwOnFailure(obj);
                kotlinx.coroutines.flow.MutableStateFlow<DashboardState> mutableStateFlowCompat4 = ((DashboardViewModel) viewModel).getUiState();
                while (true) {
                    DashboardState value3 = mutableStateFlowCompat4.getValue();
                    // Same pattern for the dashboard state, built from the value just read
                    // rather than the combined input.
                    if (mutableStateFlowCompat4.compareAndSet(value3, value3.copy(z3, value3.getDefaultAvatars(), value3.getDefaultAvatarsErrorMessage(), value3.isDefaultAvatarsOfflineErrorVisible(), value3.isChangeAvatarBottomSheetVisible(), value3.isDefaultAvatarsLoading(), value3.isUpdateAvatarLoading()))) {
                        return mutableStateFlowCompat4.getValue();
                    }
                }
        }
    }
}
