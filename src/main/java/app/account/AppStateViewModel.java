/*
 * Holds user state and turns incoming events into state changes. A writable state flow is combined
 * with the stored logged-in flow, and the combine step writes that flag back into the writable
 * flow. The result is mapped and shared as userState, seeded with the current value so it has one
 * before any emission. handleEvent routes each ResponseStatus either to a launched coroutine or to
 * a use-case flow chain. The shown action classes change stateFlow with compare-and-set retry
 * loops. eventFlow exposes a channel as a stream of one-shot events.
 */
package app.account;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.q0_2;

import app.coredata.ErrorLogCollector;

import app.di.providers.PreferenceStoreProvider;
import app.di.providers.UserProfileRepositoryProvider;
import app.di.providers.UserRepositoryProvider;
import app.di.providers.UserSessionRepositoryProvider;
import app.di.providers.UserUseCases;

import app.event.ValidationGate;

import app.home.di.IsUserLoggedInUseCase;

import app.flow.Flows;
import app.flow.MappedFlow;
import app.flow.MutableStateFlowCompat;
import app.flow.SharingPolicy;
import app.flow.StateFlowCompat;

import app.state.UserState;

import com.google.android.gms.internal.measurement.a4_2;

import kotlin.NoWhenBranchMatchedException;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import flows.CatchFlow;
import flows.CombinedFlow;

import mx.p_2;

/**
 * stateFlow is the writable state that actions update. `userState` is the derived view built from it,
 * and it also reflects the stored logged-in data.
 */
public final class AppStateViewModel extends ViewModel {
    public final Channel eventChannel;
    /**
     * Built with receiveAsFlow, so each value sent on eventChannel reaches only one collector,
     * even when several collect at once.
     */
    public final Flow eventFlow;
    public final MutableStateFlowCompat stateFlow;
    public final StateFlowCompat userState;
    /**
     * Use-case providers. The logged-in check is fetched in the constructor; the others are
     * fetched with get() each time an action starts its chain.
     */
    public final UserUseCases container;

    public AppStateViewModel(UserUseCases userUseCases) {
        this.container = userUseCases;
        // Initial state in copy order: logged-in null, profile null, error null, offline error
        // hidden, logout dialog hidden, profile loading true, updated-profile loading false,
        // logout loading false. The state therefore starts as loading, with the logged-in answer
        // still unknown.
        MutableStateFlowCompat createStateFlow = Flows.mutableStateFlow(new UserState(null, null, null, false, false, true, false, false));
        this.stateFlow = createStateFlow;
        // Stored preference data is combined with the local state, so `userState` changes when either
        // one changes.
        Flow data = new IsUserLoggedInUseCase(((PreferenceStoreProvider) userUseCases.getIsUserLoggedInUseCase.get()).dataStoreRepository).invoke();
        // Captured before the combine is built and used as the initial value of `userState`, so
        // subscribers get a value before the combined flow emits.
        Object value = createStateFlow.getValue();
        ErrorLogCollector errorLogCollector = new ErrorLogCollector(3, null, 2);
        CatchFlow mappedFlow = new CatchFlow(data, errorLogCollector);
        ForegroundUpdater foregroundUpdater = new ForegroundUpdater(this, null, 0);
        // ForegroundUpdater variant 0 receives each (UserState, Boolean) pair and writes the
        // Boolean into stateFlow's first copy slot, the one loadConfig fills from
        // isUserLoggedIn(). That write feeds back into the combine's first input.
        CombinedFlow combinedFlow = new CombinedFlow(createStateFlow, mappedFlow, foregroundUpdater);
        StateUpdateAction stateUpdateAction = new StateUpdateAction(this, null, 8);
        MappedFlow mappedFlow2 = new MappedFlow(combinedFlow, stateUpdateAction);
        CoroutineScope scopeOf = q0_2.g(this);
        // shared while subscribed, kept for 30 seconds after the last subscriber leaves
        this.userState = Flows.stateIn(mappedFlow2, scopeOf, new SharingPolicy(30000L, Long.MAX_VALUE), value);
        Channel create = a4_2.d(0, 7, null);
        this.eventChannel = create;
        this.eventFlow = FlowKt.receiveAsFlow(create);
    }

    /**
     * Starts the forced-logout chain and returns at once. The use-case flow is mapped by
     * StateUpdateAction variant 1, then by the result step built from z; z is used only in that
     * step.
     */
    public final void applyBooleanSetting(boolean z) {
        UserSessionRepositoryProvider forceLogoutUnauthorizedUserUseCase = (UserSessionRepositoryProvider) this.container.forceLogoutUnauthorizedUserUseCase.get();
        MappedFlow mappedFlow = new MappedFlow(forceLogoutUnauthorizedUserUseCase.invoke(), new StateUpdateAction(this, null, 1));
        MappedFlow mappedFlow2 = new MappedFlow(mappedFlow, AppStateSteps.forcedLogoutResult(this, z), 3);
        // CatchErrorAction runs when the chain completes, normally or with a failure, and ends
        // the loading state.
        Flows.launchIn(new p_2(mappedFlow2, new CatchErrorAction(this, null, 0)), q0_2.g(this));
    }

    /**
     * Dispatches one event. Singleton events are matched with equals against their INSTANCE, and
     * data events with instanceof. Each branch returns right after starting its work, so at most
     * one branch runs. A ResponseStatus matched by no branch throws NoWhenBranchMatchedException,
     * so a new event type needs its own branch here.
     */
    public final void handleEvent(ResponseStatus event) {
        if (event.equals(OpenSettings.INSTANCE)) {
            BuildersKt.launch(q0_2.g(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StateUpdateAction(this, null, 7));
            return;
        }
        if (event.equals(CloseDialog.INSTANCE)) {
            BuildersKt.launch(q0_2.g(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StateUpdateAction(this, null, 0));
            return;
        }
        if (event.equals(ReloadEvent.INSTANCE)) {
            BuildersKt.launch(q0_2.g(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StateUpdateAction(this, null, 6));
            return;
        }
        if (event.equals(ResetEvent.INSTANCE)) {
            BuildersKt.launch(q0_2.g(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StateUpdateAction(this, null, 5));
            return;
        }
        // Title and subtitle events share UpdateTitleAction; variant 0 or 1 picks which profile
        // field receives the string.
        if (event instanceof UpdateTitleEvent) {
            String value = ((UpdateTitleEvent) event).value;
            BuildersKt.launch(q0_2.g(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UpdateTitleAction(this, value, null, 0));
            return;
        }
        if (event instanceof UpdateSubtitleEvent) {
            String value2 = ((UpdateSubtitleEvent) event).value;
            BuildersKt.launch(q0_2.g(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UpdateTitleAction(this, value2, null, 1));
            return;
        }
        // GetUserProfile goes through loadConfig's validation gate. LoadProfileEvent below starts
        // the profile request directly, with action variants 2, 0 and 1 instead of 3, 1 and 2.
        if (event.equals(GetUserProfile.INSTANCE)) {
            loadConfig();
            return;
        }
        boolean equals = event.equals(LoadProfileEvent.INSTANCE);
        UserUseCases userUseCases = this.container;
        if (equals) {
            UserProfileRepositoryProvider userProfileRepositoryProvider = (UserProfileRepositoryProvider) userUseCases.getUserProfileUseCase.get();
            Flow flowWrapper = userProfileRepositoryProvider.invoke();
            StateUpdateAction stateUpdateAction = new StateUpdateAction(this, null, 2);
            MappedFlow mappedFlow = new MappedFlow(flowWrapper, stateUpdateAction);
            StateUpdateContinuation stateUpdateContinuation = new StateUpdateContinuation(this, null, 0);
            MappedFlow mappedFlow2 = new MappedFlow(mappedFlow, stateUpdateContinuation, 3);
            CatchErrorAction catchErrorAction = new CatchErrorAction(this, null, 1);
            Flows.launchIn(new p_2(mappedFlow2, catchErrorAction), q0_2.g(this));
            return;
        }
        if (event.equals(Logout.INSTANCE)) {
            UserRepositoryProvider logoutUseCase = (UserRepositoryProvider) userUseCases.logoutUseCase.get();
            Flow flowWrapper2 = logoutUseCase.invoke();
            StateUpdateAction stateUpdateAction2 = new StateUpdateAction(this, null, 4);
            MappedFlow mappedFlow3 = new MappedFlow(flowWrapper2, stateUpdateAction2);
            // This session chain has no completion stage, unlike the profile load above: the
            // result step ends the loading state.
            Flows.launchIn(new MappedFlow(mappedFlow3, AppStateSteps.logoutResult(this), 3), q0_2.g(this));
            return;
        }
        if (!(event instanceof ForceLogoutUnauthorizedUser)) {
            throw new NoWhenBranchMatchedException();
        }
        // The event's popUpToGraphStartDestination flag becomes the boolean passed to
        // applyBooleanSetting.
        applyBooleanSetting(((ForceLogoutUnauthorizedUser) event).popUpToGraphStartDestination);
    }

    /**
     * Requests the profile only when ValidationGate reports validated; otherwise it records the
     * result in state without making any request.
     */
    public final void loadConfig() {
        if (!ValidationGate.isValidated()) {
            MutableStateFlowCompat mutableStateFlowCompat = this.stateFlow;
            while (true) {
                Object value = mutableStateFlowCompat.getValue();
                UserState userState = (UserState) value;
                // Retries until compareAndSet wins, so fields changed concurrently are kept. Only
                // the fourth slot (offline error visible) becomes true and the sixth (profile
                // loading) becomes false. From the initial state this turns loading off and shows
                // the offline error, with every other field as it was read.
                if (mutableStateFlowCompat.compareAndSet(value, userState.copy(userState.isUserLoggedIn(), userState.getUserProfile(), userState.getErrorMessage(), true, userState.isLogoutDialogVisible(), false, userState.isUpdatedUserProfileLoading(), userState.isLogoutLoading()))) {
                    return;
                }
            }
        } else {
            UserUseCases userUseCases = this.container;
            UserProfileRepositoryProvider userProfileRepositoryProvider = (UserProfileRepositoryProvider) userUseCases.getUserProfileUseCase.get();
            Flow flowWrapper = userProfileRepositoryProvider.invoke();
            // Same use case as the LoadProfileEvent branch, but with variants 3, 1 and 2, so the
            // two paths can update state differently.
            MappedFlow mappedFlow = new MappedFlow(flowWrapper, new StateUpdateAction(this, null, 3));
            StateUpdateContinuation stateUpdateContinuation = new StateUpdateContinuation(this, null, 1);
            MappedFlow mappedFlow2 = new MappedFlow(mappedFlow, stateUpdateContinuation, 3);
            Flows.launchIn(new p_2(mappedFlow2, new CatchErrorAction(this, null, 2)), q0_2.g(this));
        }
    }
}
