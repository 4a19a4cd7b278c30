/*
 * Replaces one string field of the user profile held in AppStateViewModel.stateFlow; handleEvent
 * uses variant 0 for title events and variant 1 for subtitle events. The launcher calls invoke
 * with a scope and a continuation. invoke uses create to get a fresh instance carrying the same
 * view model, string and variant, then runs its invokeSuspend. invokeSuspend rewrites the state in
 * a compare-and-set loop and finishes without suspending.
 */
package app.account;

import app.catalog.UserProfile;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import app.event.ResultUtils;

import app.state.UserState;

import app.core.UnitValue;

import kotlinx.coroutines.CoroutineScope;

import app.continuation.Continuation;

import app.flow.MutableStateFlowCompat;

import app.lambda.SuspendLambda;

import app.functions.Action2;

public final class UpdateTitleAction extends SuspendLambda implements Action2 {
    /**
     * Selects the profile slot; it is fixed per instance and carried over by create.
     */
    public final int variant;
    public final String value;
    public final AppStateViewModel viewModel;

    public UpdateTitleAction(AppStateViewModel appStateViewModel, String str, Continuation continuation, int i) {
        super(2, continuation);
        this.variant = i;
        this.viewModel = appStateViewModel;
        this.value = str;
    }

    @Override // app.functions.Action2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                UpdateTitleAction updateTitleAction = (UpdateTitleAction) create((CoroutineScope) obj, (Continuation) obj2);
                Object unitValue = UnitValue.INSTANCE;
                updateTitleAction.invokeSuspend(unitValue);
                return unitValue;
            default:
                UpdateTitleAction updateTitleAction2 = (UpdateTitleAction) create((CoroutineScope) obj, (Continuation) obj2);
                Object unitValue2 = UnitValue.INSTANCE;
                updateTitleAction2.invokeSuspend(unitValue2);
                return unitValue2;
        }
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.variant) {
            case 0:
                AppStateViewModel appStateViewModel = this.viewModel;
                String str = this.value;
                return new UpdateTitleAction(appStateViewModel, str, continuation, 0);
            default:
                AppStateViewModel appStateViewModel2 = this.viewModel;
                String str2 = this.value;
                return new UpdateTitleAction(appStateViewModel2, str2, continuation, 1);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int i = this.variant;
        Object unitValue = UnitValue.INSTANCE;
        String str = this.value;
        AppStateViewModel appStateViewModel = this.viewModel;
        // variant 0 replaces the profile's first text field, variant 1 the second
        switch (i) {
            case 0:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwOnFailure(obj);
                MutableStateFlowCompat mutableStateFlowCompat = appStateViewModel.stateFlow;
                // The state and profile are read before the loop and again after each failed
                // compareAndSet, so the copy is always built from the value being replaced.
                Object value = mutableStateFlowCompat.getValue();
                UserState userState = (UserState) value;
                UserProfile userProfile = userState.getUserProfile();
                // Variant 0 puts the string in the slot that variant 1 fills from getAvatarUrl().
                // If the profile is null it stays null and the string is dropped, though the state
                // is still set to an equal copy.
                while (!mutableStateFlowCompat.compareAndSet(value, userState.copy(userState.isUserLoggedIn(), userProfile != null ? userProfile.copy(userProfile.getId(), userProfile.getFirstName(), userProfile.getLastName(), userProfile.getFullName(), userProfile.getPhoneNumber(), userProfile.getEmail(), str, userProfile.getDefaultChildId(), userProfile.getUnreadNotificationsCount(), userProfile.getSubscriptionWatchTimeInSeconds(), userProfile.getSubscriptionExpiryDate()) : null, userState.getErrorMessage(), userState.isOfflineErrorVisible(), userState.isLogoutDialogVisible(), userState.isUserProfileLoading(), userState.isUpdatedUserProfileLoading(), userState.isLogoutLoading()))) {
                    value = mutableStateFlowCompat.getValue();
                    userState = (UserState) value;
                    userProfile = userState.getUserProfile();
                }
                return unitValue;
            default:
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwOnFailure(obj);
                MutableStateFlowCompat mutableStateFlowCompat2 = appStateViewModel.stateFlow;
                Object value2 = mutableStateFlowCompat2.getValue();
                UserState userState2 = (UserState) value2;
                UserProfile userProfile2 = userState2.getUserProfile();
                // Variant 1 puts the string in the slot that variant 0 fills from
                // getDefaultChildId(). A null profile behaves as in variant 0.
                while (!mutableStateFlowCompat2.compareAndSet(value2, userState2.copy(userState2.isUserLoggedIn(), userProfile2 != null ? userProfile2.copy(userProfile2.getId(), userProfile2.getFirstName(), userProfile2.getLastName(), userProfile2.getFullName(), userProfile2.getPhoneNumber(), userProfile2.getEmail(), userProfile2.getAvatarUrl(), str, userProfile2.getUnreadNotificationsCount(), userProfile2.getSubscriptionWatchTimeInSeconds(), userProfile2.getSubscriptionExpiryDate()) : null, userState2.getErrorMessage(), userState2.isOfflineErrorVisible(), userState2.isLogoutDialogVisible(), userState2.isUserProfileLoading(), userState2.isUpdatedUserProfileLoading(), userState2.isLogoutLoading()))) {
                    value2 = mutableStateFlowCompat2.getValue();
                    userState2 = (UserState) value2;
                    userProfile2 = userState2.getUserProfile();
                }
                return unitValue;
        }
    }
}
