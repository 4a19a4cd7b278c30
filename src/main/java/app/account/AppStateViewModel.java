package app.account;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.q0_2;

import app.coredata.ErrorLogCollector;
import app.coredata.IndexedFlowWrapper;

import app.di.providers.DoKeepMeLoggedInUseCase;
import app.di.providers.PreferenceStoreProvider;
import app.di.providers.UserProfileRepositoryProvider;
import app.di.providers.UserSessionRepositoryProvider;
import app.di.providers.UserUseCases;

import app.event.ValidationGate;

import app.flow.state.FlowWrapper;

import app.settings3.SettingsStoreTask;

import app.state.UserState;

import app.ui.FlowStepAction;

import app.ui2.LogoutFlow;

import channels.Channel;

import com.google.android.gms.internal.measurement.a4_2;

import durations.Duration;
import durations.DurationFactory;
import durations.TimeUnit;

import scopes.ContextUtils;

import kotlin.NoWhenBranchMatchedException;

import flows.CatchFlow;
import flows.CombinedFlow;
import flows.DataStoreFlow;
import flows.Flow;
import flows.Flows;
import flows.MappedFlow;
import flows.MutableStateFlowCompat;
import flows.SharingPolicy;
import flows.StateFlow;

import viewmodel.ViewModelScope;

/**
 * stateFlow is the writable state that actions update. `state` is the derived view built from it,
 * and it also reflects the stored logged-in data.
 */
public final class AppStateViewModel extends ViewModel {
    public final Channel eventChannel;
    public final Flow eventFlow;
    public final MutableStateFlowCompat stateFlow;
    public final StateFlow state;
    public final UserUseCases container;

    public AppStateViewModel(UserUseCases userUseCases) {
        this.container = userUseCases;
        // Starts with every field null or false except the sixth flag.
        MutableStateFlowCompat createStateFlow = Flows.createStateFlow(new UserState(null, null, null, false, false, true, false, false));
        this.stateFlow = createStateFlow;
        // Stored preference data is combined with the local state, so `state` changes when either
        // one changes.
        DataStoreFlow data = ((PreferenceStoreProvider) userUseCases.getIsUserLoggedInUseCase.get()).dataStoreRepository.dataStore.getData();
        // Captured before the combine is built and used as the initial value of `state`, so
        // subscribers get a value before the combined flow emits.
        Object value = createStateFlow.getValue();
        ErrorLogCollector errorLogCollector = new ErrorLogCollector(3, null, 2);
        MappedFlow mappedFlow = new MappedFlow(new IndexedFlowWrapper(data, 2), errorLogCollector);
        // Variant 0 selects the UserState branch. Any other variant would cast this view model to
        // the wrong type.
        ForegroundUpdater foregroundUpdater = new ForegroundUpdater(this, null, 0);
        CombinedFlow combinedFlow = new CombinedFlow(createStateFlow, mappedFlow, foregroundUpdater);
        StateUpdateAction stateUpdateAction = new StateUpdateAction(this, null, 8);
        MappedFlow mappedFlow2 = new MappedFlow(combinedFlow, stateUpdateAction);
        ViewModelScope scopeOf = q0_2.g(this);
        int i = Duration.$r8$clinit;
        // shared while subscribed, kept for 30 seconds after the last subscriber leaves
        this.state = Flows.stateIn(mappedFlow2, scopeOf, new SharingPolicy(Duration.toMillis(DurationFactory.of(30, TimeUnit.SECONDS)), Duration.toMillis(Duration.INFINITE)), value);
        Channel create = a4_2.d(0, 7, null);
        this.eventChannel = create;
        this.eventFlow = Flows.receiveAsFlow(create);
    }

    public final void applyBooleanSetting(boolean z) {
        DoKeepMeLoggedInUseCase doKeepMeLoggedInUseCase = (DoKeepMeLoggedInUseCase) this.container.forceLogoutUnauthorizedUserUseCase.get();
        MappedFlow mappedFlow = new MappedFlow(new FlowWrapper(new SettingsStoreTask(doKeepMeLoggedInUseCase, null, 16)), new StateUpdateAction(this, null, 1));
        LogoutFlow logoutFlow = new LogoutFlow(this, z, null);
        MappedFlow mappedFlow2 = new MappedFlow(mappedFlow, logoutFlow, 3);
        // CatchErrorAction handles failures from the chain, so an error ends in a handler instead
        // of escaping the collection.
        Flows.launchIn(new CatchFlow(mappedFlow2, new CatchErrorAction(this, null, 0)), q0_2.g(this));
    }

    public final void handleEvent(ResponseStatus event) {
        // Singleton events are matched with equals, and events carrying data are matched by type.
        // The first match returns.
        if (event.equals(ClearEvent.INSTANCE)) {
            ContextUtils.launch(q0_2.g(this), null, null, new StateUpdateAction(this, null, 7), 3);
            return;
        }
        if (event.equals(RefreshEvent.INSTANCE)) {
            ContextUtils.launch(q0_2.g(this), null, null, new StateUpdateAction(this, null, 0), 3);
            return;
        }
        if (event.equals(ReloadEvent.INSTANCE)) {
            ContextUtils.launch(q0_2.g(this), null, null, new StateUpdateAction(this, null, 6), 3);
            return;
        }
        if (event.equals(ResetEvent.INSTANCE)) {
            ContextUtils.launch(q0_2.g(this), null, null, new StateUpdateAction(this, null, 5), 3);
            return;
        }
        if (event instanceof UpdateTitleEvent) {
            String value = ((UpdateTitleEvent) event).value;
            // Variants 0 and 1 pick which profile field receives the value. Swapping them writes
            // the value into the other field.
            ContextUtils.launch(q0_2.g(this), null, null, new UpdateTitleAction(this, value, null, 0), 3);
            return;
        }
        if (event instanceof UpdateSubtitleEvent) {
            String value2 = ((UpdateSubtitleEvent) event).value;
            ContextUtils.launch(q0_2.g(this), null, null, new UpdateTitleAction(this, value2, null, 1), 3);
            return;
        }
        if (event.equals(LoadConfigEvent.INSTANCE)) {
            loadConfig();
            return;
        }
        boolean equals = event.equals(LoadProfileEvent.INSTANCE);
        UserUseCases userUseCases = this.container;
        if (equals) {
            UserProfileRepositoryProvider userProfileRepositoryProvider = (UserProfileRepositoryProvider) userUseCases.getUserProfileUseCase.get();
            SettingsStoreTask settingsStoreTask = new SettingsStoreTask(userProfileRepositoryProvider, null, 20);
            FlowWrapper flowWrapper = new FlowWrapper(settingsStoreTask);
            StateUpdateAction stateUpdateAction = new StateUpdateAction(this, null, 2);
            MappedFlow mappedFlow = new MappedFlow(flowWrapper, stateUpdateAction);
            StateUpdateContinuation stateUpdateContinuation = new StateUpdateContinuation(this, null, 0);
            MappedFlow mappedFlow2 = new MappedFlow(mappedFlow, stateUpdateContinuation, 3);
            CatchErrorAction catchErrorAction = new CatchErrorAction(this, null, 1);
            Flows.launchIn(new CatchFlow(mappedFlow2, catchErrorAction), q0_2.g(this));
            return;
        }
        if (event.equals(LoadSessionEvent.INSTANCE)) {
            UserSessionRepositoryProvider userSessionRepositoryProvider = (UserSessionRepositoryProvider) userUseCases.getUserSessionUseCase.get();
            SettingsStoreTask settingsStoreTask2 = new SettingsStoreTask(userSessionRepositoryProvider, null, 21);
            FlowWrapper flowWrapper2 = new FlowWrapper(settingsStoreTask2);
            StateUpdateAction stateUpdateAction2 = new StateUpdateAction(this, null, 4);
            MappedFlow mappedFlow3 = new MappedFlow(flowWrapper2, stateUpdateAction2);
            FlowStepAction flowStepAction = new FlowStepAction(this, null, 18);
            // This session chain has no CatchFlow stage, unlike the profile load above.
            Flows.launchIn(new MappedFlow(mappedFlow3, flowStepAction, 3), q0_2.g(this));
            return;
        }
        // Any event type not handled above throws NoWhenBranchMatchedException, so a new event
        // subtype needs its own branch here.
        if (!(event instanceof ApplySettingEvent)) {
            throw new NoWhenBranchMatchedException();
        }
        applyBooleanSetting(((ApplySettingEvent) event).enabled);
    }

    public final void loadConfig() {
        // Without validation, only a flag in the state is set, retried on concurrent writes, and
        // no profile load starts.
        if (!ValidationGate.isValidated()) {
            MutableStateFlowCompat mutableStateFlowCompat = this.stateFlow;
            while (true) {
                Object value = mutableStateFlowCompat.getValue();
                if (mutableStateFlowCompat.compareAndSet(value, UserState.copy((UserState) value, null, null, null, true, false, false, false, false, 215))) {
                    return;
                }
            }
        } else {
            // Loads the same profile stream as LoadProfileEvent, but with different update,
            // continuation and error handlers (variants 3, 1 and 2).
            UserUseCases userUseCases = this.container;
            UserProfileRepositoryProvider userProfileRepositoryProvider = (UserProfileRepositoryProvider) userUseCases.getUserProfileUseCase.get();
            FlowWrapper flowWrapper = new FlowWrapper(new SettingsStoreTask(userProfileRepositoryProvider, null, 20));
            MappedFlow mappedFlow = new MappedFlow(flowWrapper, new StateUpdateAction(this, null, 3));
            StateUpdateContinuation stateUpdateContinuation = new StateUpdateContinuation(this, null, 1);
            MappedFlow mappedFlow2 = new MappedFlow(mappedFlow, stateUpdateContinuation, 3);
            Flows.launchIn(new CatchFlow(mappedFlow2, new CatchErrorAction(this, null, 2)), q0_2.g(this));
        }
    }
}
