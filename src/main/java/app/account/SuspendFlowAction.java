/*
 * Applies a boolean flag to one of ten targets chosen by $case; $self holds the target as an
 * Object and z$0 holds the flag. Each call to invoke makes a new instance through create and runs
 * its invokeSuspend with UnitValue.INSTANCE. For cases 3 and 7 the first argument is a
 * CoroutineScope and the flag is the z$0 already held. For the other eight cases it is the Boolean
 * passed in. Most branches copy a state flow's current value with the flag written in and retry
 * until compareAndSet succeeds. Cases 1, 2, 6 and 7 instead branch on the flag to load config,
 * dismiss a dialog, launch or cancel work, or queue a permission request.
 */
package app.account;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.basestate.BaseState;
import childprofile.AgeLimitPreference;
import childprofile.LimitedAgesSliderRange;
import app.quaralin.UpsertChildState;
import app.common.WelteRaViewModel;
import app.concurrent.CoroutineIntrinsics;
import app.coredata.DataSyncViewModel;
import app.coroutine.impl.CoroutineSingletons;
import app.download.PermissionStoreTask;
import app.event.ResultUtils;
import app.flow.state.FlowWrapper;
import app.introvideo.IntroVideoState;
import app.network.state.BranchingSuspendTask;
import app.parcel2.WelteRaState;
import app.preferences.UpsertChildViewModel;
import app.state.AppUsageTrackerState;
import app.state.UserState;
import app.subscription.SubscriptionViewModel;
import app.ui2.DismissibleDialog;
import app.usecases.PermissionsStoreConsumer;
import app.paywall.PaywallState;
import app.paywall.SubscriptionUiState;
import app.coroutines.CoroutineScope;
import app.coroutines.ContextUtils;
import app.coroutines.EffectCollector;
import app.flows.FlowOps;
import app.flows.MutableStateFlowCompat;
import app.flows.StateFlowSource;
import app.continuation.Continuation;
import notifications2.NotificationsViewModel;
import notifications3.NotificationsState;
import app.lambda.SuspendLambda;
import permissions.PermissionViewModel;
import player.PlayerViewModel;
import app.functions.Action2;
import app.core.UnitValue;

public final class SuspendFlowAction extends SuspendLambda implements Action2 {
    /**
     * 0 to 8 select their own branch; every other value selects the NotificationsViewModel branch,
     * and create maps it to 9.
     */
    public final int $case;
    /**
     * The type of the target depends on $case; every use casts it, so a target of the wrong type
     * for its case fails with ClassCastException.
     */
    public final Object $self;
    /**
     * Not final: create writes the incoming Boolean here after construction, and invokeSuspend
     * reads it once at the start.
     */
    public boolean z$0;

    /**
     * create uses this constructor only for cases 3 and 7, which carry the current z$0 forward
     * instead of taking a new Boolean.
     */
    public SuspendFlowAction(ViewModel viewModel, boolean z, Continuation continuation, int i) {
        super(2, continuation);
        this.$case = i;
        this.$self = viewModel;
        this.z$0 = z;
    }

    /**
     * z$0 stays false, the Java default, until create assigns it.
     */
    public SuspendFlowAction(Object obj, Continuation continuation, int i) {
        super(2, continuation);
        this.$case = i;
        this.$self = obj;
    }

    @Override // app.functions.Action2
    public final Object invoke(Object obj, Object obj2) {
        Continuation continuation = (Continuation) obj2;
        switch (this.$case) {
            case 0:
                ((Boolean) obj).booleanValue();
                return ((SuspendFlowAction) create(obj, continuation)).invokeSuspend(UnitValue.INSTANCE);
            case 1:
                ((Boolean) obj).booleanValue();
                return ((SuspendFlowAction) create(obj, continuation)).invokeSuspend(UnitValue.INSTANCE);
            case 2:
                ((Boolean) obj).booleanValue();
                return ((SuspendFlowAction) create(obj, continuation)).invokeSuspend(UnitValue.INSTANCE);
            case 3:
                // Case 3 casts the argument to CoroutineScope; create then ignores it and reuses
                // this instance's z$0.
                return ((SuspendFlowAction) create((CoroutineScope) obj, continuation)).invokeSuspend(UnitValue.INSTANCE);
            case 4:
                ((Boolean) obj).booleanValue();
                return ((SuspendFlowAction) create(obj, continuation)).invokeSuspend(UnitValue.INSTANCE);
            case 5:
                ((Boolean) obj).booleanValue();
                return ((SuspendFlowAction) create(obj, continuation)).invokeSuspend(UnitValue.INSTANCE);
            case 6:
                ((Boolean) obj).booleanValue();
                return ((SuspendFlowAction) create(obj, continuation)).invokeSuspend(UnitValue.INSTANCE);
            case 7:
                return ((SuspendFlowAction) create((CoroutineScope) obj, continuation)).invokeSuspend(UnitValue.INSTANCE);
            case 8:
                ((Boolean) obj).booleanValue();
                return ((SuspendFlowAction) create(obj, continuation)).invokeSuspend(UnitValue.INSTANCE);
            default:
                ((Boolean) obj).booleanValue();
                return ((SuspendFlowAction) create(obj, continuation)).invokeSuspend(UnitValue.INSTANCE);
        }
    }

    @Override // app.lambda.SuspendLambda
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.$case) {
            case 0:
                SuspendFlowAction suspendFlowAction = new SuspendFlowAction((PriceViewModel) this.$self, continuation, 0);
                // The Boolean argument becomes the new instance's flag; every case except 3 and 7
                // follows this pattern.
                suspendFlowAction.z$0 = ((Boolean) obj).booleanValue();
                return suspendFlowAction;
            case 1:
                SuspendFlowAction suspendFlowAction2 = new SuspendFlowAction((UserViewModel) this.$self, continuation, 1);
                suspendFlowAction2.z$0 = ((Boolean) obj).booleanValue();
                return suspendFlowAction2;
            case 2:
                SuspendFlowAction suspendFlowAction3 = new SuspendFlowAction((DismissibleDialog) this.$self, continuation, 2);
                suspendFlowAction3.z$0 = ((Boolean) obj).booleanValue();
                return suspendFlowAction3;
            case 3:
                // Passes this.z$0, so a case 3 instance keeps the flag it was built with across
                // every call.
                return new SuspendFlowAction((UpsertChildViewModel) this.$self, this.z$0, continuation, 3);
            case 4:
                SuspendFlowAction suspendFlowAction4 = new SuspendFlowAction((SubscriptionViewModel) this.$self, continuation, 4);
                suspendFlowAction4.z$0 = ((Boolean) obj).booleanValue();
                return suspendFlowAction4;
            case 5:
                SuspendFlowAction suspendFlowAction5 = new SuspendFlowAction((PlayerViewModel) this.$self, continuation, 5);
                suspendFlowAction5.z$0 = ((Boolean) obj).booleanValue();
                return suspendFlowAction5;
            case 6:
                SuspendFlowAction suspendFlowAction6 = new SuspendFlowAction((DataSyncViewModel) this.$self, continuation, 6);
                suspendFlowAction6.z$0 = ((Boolean) obj).booleanValue();
                return suspendFlowAction6;
            case 7:
                return new SuspendFlowAction((PermissionViewModel) this.$self, this.z$0, continuation, 7);
            case 8:
                SuspendFlowAction suspendFlowAction7 = new SuspendFlowAction((WelteRaViewModel) this.$self, continuation, 8);
                suspendFlowAction7.z$0 = ((Boolean) obj).booleanValue();
                return suspendFlowAction7;
            default:
                SuspendFlowAction suspendFlowAction8 = new SuspendFlowAction((NotificationsViewModel) this.$self, continuation, 9);
                suspendFlowAction8.z$0 = ((Boolean) obj).booleanValue();
                return suspendFlowAction8;
        }
    }

    @Override // app.lambda.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        // Read once, so every branch works with the value fixed by create.
        boolean z = this.z$0;
        UnitValue unitValue = UnitValue.INSTANCE;
        Object obj2 = this.$self;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (this.$case) {
            case 0:
                // Each branch passes the resume value to throwOnFailure before touching its
                // target.
                ResultUtils.throwOnFailure(obj);
                MutableStateFlowCompat mutableStateFlowCompat = ((PriceViewModel) obj2).uiState;
                while (true) {
                    Object value = mutableStateFlowCompat.getValue();
                    AppUsageTrackerState appUsageTrackerState = (AppUsageTrackerState) value;
                    Boolean isDailyLimitReached = appUsageTrackerState.isDailyLimitReached;
                    // Rebuilds AppUsageTrackerState with the old isDailyLimitReached and the flag
                    // as its second value, retrying if the state changed meanwhile.
                    if (mutableStateFlowCompat.compareAndSet(value, new AppUsageTrackerState(isDailyLimitReached, z))) {
                        return unitValue;
                    }
                }
            case 1:
                UserViewModel userViewModel = (UserViewModel) obj2;
                ResultUtils.throwOnFailure(obj);
                // A true flag reloads config. A false flag resets the user state through
                // copy$default with mask 209 and null or false arguments, breaking out of the loop
                // once compareAndSet succeeds.
                if (z) {
                    userViewModel.loadConfig();
                } else {
                    MutableStateFlowCompat mutableStateFlowCompat2 = userViewModel.stateFlow;
                    while (true) {
                        Object value2 = mutableStateFlowCompat2.getValue();
                        if (mutableStateFlowCompat2.compareAndSet(value2, UserState.copy$default((UserState) value2, null, null, null, false, false, false, false, false, 209))) {
                            break;
                        }
                    }
                }
                return unitValue;
            case 2:
                ResultUtils.throwOnFailure(obj);
                // Only a false flag dismisses the dialog; true leaves it as is.
                if (!z) {
                    ((DismissibleDialog) obj2).dismiss();
                }
                return unitValue;
            case 3:
                ResultUtils.throwOnFailure(obj);
                // The state field is cast to MutableStateFlowCompat so that compareAndSet is
                // available.
                MutableStateFlowCompat mutableStateFlowCompat3 = (MutableStateFlowCompat) ((UpsertChildViewModel) obj2).upsertChildState;
                while (true) {
                    Object value3 = mutableStateFlowCompat3.getValue();
                    UpsertChildState upsertChildState = (UpsertChildState) value3;
                    AgeLimitPreference ageLimitPreference = z ? AgeLimitPreference.ON : AgeLimitPreference.OFF;
                    // The selected age range is kept only while the age limit is on
                    LimitedAgesSliderRange limitedAgesSelectedRange = ageLimitPreference == AgeLimitPreference.ON ? upsertChildState.limitedAgesSelectedRange : null;
                    // The preference and range are recomputed inside the loop, so a retry takes
                    // the range from the newest state.
                    if (mutableStateFlowCompat3.compareAndSet(value3, UpsertChildState.copy$default(upsertChildState, false, null, null, null, null, null, null, null, null, null, null, null, ageLimitPreference, null, null, null, null, limitedAgesSelectedRange, null, null, false, false, 16203775))) {
                        return unitValue;
                    }
                }
            case 4:
                ResultUtils.throwOnFailure(obj);
                MutableStateFlowCompat mutableStateFlowCompat4 = ((SubscriptionViewModel) obj2).state;
                while (true) {
                    Object value4 = mutableStateFlowCompat4.getValue();
                    // Nests two copies: the paywall state gets the flag as its second argument,
                    // and the outer SubscriptionUiState takes that new paywall state.
                    if (mutableStateFlowCompat4.compareAndSet(value4, SubscriptionUiState.copy$default((SubscriptionUiState) value4, null, false, PaywallState.copy$default(((SubscriptionUiState) value4).paywallState, null, z, false, 5), false, null, false, false, false, false, 2039))) {
                        return unitValue;
                    }
                }
            case 5:
                ResultUtils.throwOnFailure(obj);
                MutableStateFlowCompat mutableStateFlowCompat5 = ((PlayerViewModel) obj2).uiState;
                while (true) {
                    Object value5 = mutableStateFlowCompat5.getValue();
                    // Writes the flag as the first IntroVideoState argument, retrying until
                    // compareAndSet applies it to an unchanged value.
                    if (mutableStateFlowCompat5.compareAndSet(value5, IntroVideoState.copy$default((IntroVideoState) value5, z, null, 14))) {
                        return unitValue;
                    }
                }
            case 6:
                DataSyncViewModel dataSyncViewModel = (DataSyncViewModel) obj2;
                ResultUtils.throwOnFailure(obj);
                // A true flag cancels any job already held in settings and then launches a new
                // BranchingSuspendTask in scope, so settings refers only to the newest job. A
                // false flag only cancels.
                if (z) {
                    EffectCollector effectCollector = dataSyncViewModel.settings;
                    if (effectCollector != null) {
                        effectCollector.cancel(null);
                    }
                    // The launched job is stored in settings so that the next call, with either
                    // flag, can cancel it.
                    dataSyncViewModel.settings = ContextUtils.launch(dataSyncViewModel.scope, null, null, new BranchingSuspendTask(dataSyncViewModel, null, 25), 3);
                } else {
                    EffectCollector effectCollector2 = dataSyncViewModel.settings;
                    if (effectCollector2 != null) {
                        effectCollector2.cancel(null);
                    }
                }
                return unitValue;
            case 7:
                ResultUtils.throwOnFailure(obj);
                PermissionViewModel permissionViewModel = (PermissionViewModel) obj2;
                MutableStateFlowCompat mutableStateFlowCompat6 = permissionViewModel.uiState;
                MutableStateFlowCompat mutableStateFlowCompat7 = permissionViewModel.uiState;
                // baseState is a single snapshot; the first test uses it, while the else branch
                // reads uiState again.
                BaseState baseState = (BaseState) mutableStateFlowCompat6.getValue();
                int i = baseState.notificationPermissionCount;
                // With a false flag, a count of 1 or 2 queues the notification-permission dialog
                // unless it is already queued; e.g. count 2 with an empty queue queues it. A count
                // of 0 stores a count instead. A count of 3 or more, or a true flag, does nothing.
                if (1 <= i && i < 3 && !baseState.permissionDialogQueue.contains("android.permission.POST_NOTIFICATIONS") && !z) {
                    while (true) {
                        Object value6 = mutableStateFlowCompat7.getValue();
                        // Retries against the latest state, passing 0, a one-element collection
                        // with the notification permission and true to copy$default with mask 25.
                        if (mutableStateFlowCompat7.compareAndSet(value6, BaseState.copy$default((BaseState) value6, 0, CoroutineIntrinsics.collectionOf("android.permission.POST_NOTIFICATIONS"), true, null, false, 25))) {
                            break;
                        }
                    }
                } else if (((BaseState) mutableStateFlowCompat7.getValue()).notificationPermissionCount == 0 && !z) {
                    final PermissionsStoreConsumer permissionsStoreConsumer = (PermissionsStoreConsumer) permissionViewModel.useCases.permissionsStore.get();
                    // The count to store is read from uiState once more and incremented; the test
                    // just before saw 0 there.
                    final int i2 = ((BaseState) mutableStateFlowCompat7.getValue()).notificationPermissionCount + 1;
                    // getClass() throws NullPointerException here if the store supplied null.
                    permissionsStoreConsumer.getClass();
                    // The store write is handed to FlowOps.launchIn with viewModelScope, and this
                    // branch then returns UnitValue.INSTANCE.
                    FlowOps.launchIn(new FlowWrapper(new PermissionStoreTask(permissionsStoreConsumer, i2, null, 7)), ViewModelKt.getViewModelScope(permissionViewModel));
                }
                return unitValue;
            case 8:
                ResultUtils.throwOnFailure(obj);
                StateFlowSource stateSource = ((WelteRaViewModel) obj2).conversationState;
                while (true) {
                    // The source is cast to MutableStateFlowCompat on every attempt; the flag goes
                    // in as the third WelteRaState argument.
                    MutableStateFlowCompat mutableStateFlowCompat8 = (MutableStateFlowCompat) stateSource;
                    Object value7 = mutableStateFlowCompat8.getValue();
                    if (mutableStateFlowCompat8.compareAndSet(value7, WelteRaState.copy$default((WelteRaState) value7, null, null, z, null, false, false, false, 495))) {
                        return unitValue;
                    }
                }
            default:
                ResultUtils.throwOnFailure(obj);
                MutableStateFlowCompat mutableStateFlowCompat9 = ((NotificationsViewModel) obj2).state;
                while (true) {
                    Object value8 = mutableStateFlowCompat9.getValue();
                    // Writes the flag as the second NotificationsState argument, retrying until
                    // compareAndSet applies it to an unchanged state.
                    if (mutableStateFlowCompat9.compareAndSet(value8, NotificationsState.copy$default((NotificationsState) value8, null, z, false, 0, null, false, false, false, null, false, false, 2045))) {
                        return unitValue;
                    }
                }
        }
    }
}
