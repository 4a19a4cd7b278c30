/*
 * Applies small updates to an AppStateViewModel's UserState, or starts its login observer,
 * depending on $case. invoke casts its first argument to CoroutineScope for cases 0, 5, 6 and 7
 * and to ErrorHandler otherwise, though create ignores it. The new instance then runs
 * invokeSuspend with UnitValue.INSTANCE. Cases 0 to 7 each rebuild the whole UserState from the
 * current one, changing one to three values, and loop until compareAndSet succeeds. Every branch
 * ends by returning UnitValue.INSTANCE.
 */
package app.account;

import app.flow.ErrorHandler;
import app.flow.MutableStateFlowCompat;

import app.continuation.Continuation;

import app.lambda.SuspendLambda;

import app.functions.Action2;

import app.core.UnitValue;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.event.ResultUtils;
import app.state.UserState;
import app.catalog.UserProfile;
import kotlinx.coroutines.CoroutineScope;

/**
 * Nine actions on one AppStateViewModel, with $case picking the branch. Each run uses an instance made
 * by create, so invocations never share resume state.
 */
public final class StateUpdateAction extends SuspendLambda implements Action2 {
    /**
     * Values of 8 and above, and negatives, fall to the default branch that calls observeLogin;
     * create maps them all to 8.
     */
    public final int $case;
    /**
     * The view model whose stateFlow cases 0 to 7 rewrite; create passes it unchanged to every
     * instance it builds.
     */
    public final AppStateViewModel $self;

    public StateUpdateAction(AppStateViewModel appStateViewModel, Continuation continuation, int i) {
        super(2, continuation);
        this.$case = i;
        this.$self = appStateViewModel;
    }

    @Override // app.functions.Action2
    public final Object invoke(Object obj, Object obj2) {
        // This continuation is handed to create for the new instance; the first argument only has
        // to survive its cast.
        Continuation continuation = (Continuation) obj2;
        switch (this.$case) {
            case 0:
                // A wrong argument type throws ClassCastException here, before any state is read.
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
                return new StateUpdateAction((AppStateViewModel) this.$self, continuation, 0);
            case 1:
                return new StateUpdateAction((AppStateViewModel) this.$self, continuation, 1);
            case 2:
                return new StateUpdateAction((AppStateViewModel) this.$self, continuation, 2);
            case 3:
                return new StateUpdateAction((AppStateViewModel) this.$self, continuation, 3);
            case 4:
                return new StateUpdateAction((AppStateViewModel) this.$self, continuation, 4);
            case 5:
                return new StateUpdateAction((AppStateViewModel) this.$self, continuation, 5);
            case 6:
                return new StateUpdateAction((AppStateViewModel) this.$self, continuation, 6);
            case 7:
                return new StateUpdateAction((AppStateViewModel) this.$self, continuation, 7);
            default:
                return new StateUpdateAction((AppStateViewModel) this.$self, continuation, 8);
        }
    }

    @Override // app.lambda.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        Object unitValue = UnitValue.INSTANCE;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        AppStateViewModel appStateViewModel = (AppStateViewModel) this.$self;
        switch (this.$case) {
            case 0:
                ResultUtils.throwOnFailure(obj);
                MutableStateFlowCompat mutableStateFlowCompat = appStateViewModel.stateFlow;
                while (true) {
                    Object value = mutableStateFlowCompat.getValue();
                    // Case 0 sets the fifth argument, the logout-dialog flag, to false. If another
                    // case writes between getValue and compareAndSet, the loop rebuilds from the
                    // newer value, so that write is kept.
                    if (mutableStateFlowCompat.compareAndSet(value, ((UserState) value).copy(((UserState) value).isUserLoggedIn(), ((UserState) value).getUserProfile(), ((UserState) value).getErrorMessage(), ((UserState) value).isOfflineErrorVisible(), false, ((UserState) value).isUserProfileLoading(), ((UserState) value).isUpdatedUserProfileLoading(), ((UserState) value).isLogoutLoading()))) {
                        return unitValue;
                    }
                }
            case 1:
                ResultUtils.throwOnFailure(obj);
                MutableStateFlowCompat mutableStateFlowCompat2 = appStateViewModel.stateFlow;
                while (true) {
                    Object value2 = mutableStateFlowCompat2.getValue();
                    // Case 1 sets only the last argument, logout loading, to true.
                    if (mutableStateFlowCompat2.compareAndSet(value2, ((UserState) value2).copy(((UserState) value2).isUserLoggedIn(), ((UserState) value2).getUserProfile(), ((UserState) value2).getErrorMessage(), ((UserState) value2).isOfflineErrorVisible(), ((UserState) value2).isLogoutDialogVisible(), ((UserState) value2).isUserProfileLoading(), ((UserState) value2).isUpdatedUserProfileLoading(), true))) {
                        return unitValue;
                    }
                }
            case 2:
                ResultUtils.throwOnFailure(obj);
                MutableStateFlowCompat mutableStateFlowCompat3 = appStateViewModel.stateFlow;
                while (true) {
                    Object value3 = mutableStateFlowCompat3.getValue();
                    // Case 2 sets only the seventh argument, updated-profile loading, to true.
                    if (mutableStateFlowCompat3.compareAndSet(value3, ((UserState) value3).copy(((UserState) value3).isUserLoggedIn(), ((UserState) value3).getUserProfile(), ((UserState) value3).getErrorMessage(), ((UserState) value3).isOfflineErrorVisible(), ((UserState) value3).isLogoutDialogVisible(), ((UserState) value3).isUserProfileLoading(), true, ((UserState) value3).isLogoutLoading()))) {
                        return unitValue;
                    }
                }
            case 3:
                ResultUtils.throwOnFailure(obj);
                MutableStateFlowCompat mutableStateFlowCompat4 = appStateViewModel.stateFlow;
                while (true) {
                    Object value4 = mutableStateFlowCompat4.getValue();
                    // Case 3 clears the error message to null, hides the offline error and sets
                    // profile loading to true, keeping the other five values.
                    if (mutableStateFlowCompat4.compareAndSet(value4, ((UserState) value4).copy(((UserState) value4).isUserLoggedIn(), ((UserState) value4).getUserProfile(), null, false, ((UserState) value4).isLogoutDialogVisible(), true, ((UserState) value4).isUpdatedUserProfileLoading(), ((UserState) value4).isLogoutLoading()))) {
                        return unitValue;
                    }
                }
            case 4:
                ResultUtils.throwOnFailure(obj);
                MutableStateFlowCompat mutableStateFlowCompat5 = appStateViewModel.stateFlow;
                while (true) {
                    Object value5 = mutableStateFlowCompat5.getValue();
                    // Produces exactly the state that case 1 produces, and invoke casts both to
                    // ErrorHandler.
                    if (mutableStateFlowCompat5.compareAndSet(value5, ((UserState) value5).copy(((UserState) value5).isUserLoggedIn(), ((UserState) value5).getUserProfile(), ((UserState) value5).getErrorMessage(), ((UserState) value5).isOfflineErrorVisible(), ((UserState) value5).isLogoutDialogVisible(), ((UserState) value5).isUserProfileLoading(), ((UserState) value5).isUpdatedUserProfileLoading(), true))) {
                        return unitValue;
                    }
                }
            case 5:
                ResultUtils.throwOnFailure(obj);
                MutableStateFlowCompat mutableStateFlowCompat6 = appStateViewModel.stateFlow;
                while (true) {
                    Object value6 = mutableStateFlowCompat6.getValue();
                    // The profile is read once per attempt, so the null check and the copy use the
                    // same snapshot.
                    UserState userState = (UserState) value6;
                    UserProfile userProfile = userState.getUserProfile();
                    // Sets the ninth profile argument, which case 6 shows is the
                    // unread-notification count, to 0. With no profile the state keeps a null
                    // profile and only its other values are copied.
                    if (mutableStateFlowCompat6.compareAndSet(value6, userState.copy(userState.isUserLoggedIn(), userProfile != null ? userProfile.copy(userProfile.getId(), userProfile.getFirstName(), userProfile.getLastName(), userProfile.getFullName(), userProfile.getPhoneNumber(), userProfile.getEmail(), userProfile.getAvatarUrl(), userProfile.getDefaultChildId(), 0, userProfile.getSubscriptionWatchTimeInSeconds(), userProfile.getSubscriptionExpiryDate()) : null, userState.getErrorMessage(), userState.isOfflineErrorVisible(), userState.isLogoutDialogVisible(), userState.isUserProfileLoading(), userState.isUpdatedUserProfileLoading(), userState.isLogoutLoading()))) {
                        return unitValue;
                    }
                }
            case 6:
                ResultUtils.throwOnFailure(obj);
                MutableStateFlowCompat mutableStateFlowCompat7 = appStateViewModel.stateFlow;
                while (true) {
                    Object value7 = mutableStateFlowCompat7.getValue();
                    UserState userState2 = (UserState) value7;
                    UserProfile userProfile2 = userState2.getUserProfile();
                    // Decrements the unread count by one with a floor of zero: 3 becomes 2, while
                    // 0 stays 0 instead of going to -1. A null profile stays null.
                    UserProfile copy$default = userProfile2 != null ? userProfile2.copy(userProfile2.getId(), userProfile2.getFirstName(), userProfile2.getLastName(), userProfile2.getFullName(), userProfile2.getPhoneNumber(), userProfile2.getEmail(), userProfile2.getAvatarUrl(), userProfile2.getDefaultChildId(), Math.max(userProfile2.getUnreadNotificationsCount() - 1, 0), userProfile2.getSubscriptionWatchTimeInSeconds(), userProfile2.getSubscriptionExpiryDate()) : null;
                    if (mutableStateFlowCompat7.compareAndSet(value7, userState2.copy(userState2.isUserLoggedIn(), copy$default, userState2.getErrorMessage(), userState2.isOfflineErrorVisible(), userState2.isLogoutDialogVisible(), userState2.isUserProfileLoading(), userState2.isUpdatedUserProfileLoading(), userState2.isLogoutLoading()))) {
                        return unitValue;
                    }
                }
            case 7:
                ResultUtils.throwOnFailure(obj);
                MutableStateFlowCompat mutableStateFlowCompat8 = appStateViewModel.stateFlow;
                while (true) {
                    Object value8 = mutableStateFlowCompat8.getValue();
                    // Case 7 shows the logout dialog by setting the fifth argument to true, the
                    // reverse of case 0.
                    if (mutableStateFlowCompat8.compareAndSet(value8, ((UserState) value8).copy(((UserState) value8).isUserLoggedIn(), ((UserState) value8).getUserProfile(), ((UserState) value8).getErrorMessage(), ((UserState) value8).isOfflineErrorVisible(), true, ((UserState) value8).isUserProfileLoading(), ((UserState) value8).isUpdatedUserProfileLoading(), ((UserState) value8).isLogoutLoading()))) {
                        return unitValue;
                    }
                }
            default:
                ResultUtils.throwOnFailure(obj);
                // Starts a collector in viewModelScope over whether a user is logged in: logging
                // in reloads config, logging out resets the profile state. Each run of this case
                // starts another collector, and all stop when the ViewModel is cleared.
                AppStateSteps.observeLogin(appStateViewModel);
                return unitValue;
        }
    }
}
