/*
 * Holds the main screen's UI state and its refresh signal. A mutable UiState flow is mapped
 * through a kind-1 StateCollectorJob and shared as stateFlow in the scope from q0_2.g(this). The
 * initial value of stateFlow is the mutable flow's current value. A separate signal flow is
 * exposed read-only as refreshFlow for the UI to collect.
 */
package app.main;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.q0_2;

import app.catalog.AppLocale;

import app.channel.SignalFlow;

import app.di.providers.MainUseCases;

import app.flow.Flows;
import app.flow.MappedFlow;
import app.flow.MutableStateFlowCompat;
import app.flow.SharedFlow;
import app.flow.SharingPolicy;
import app.flow.StateFlowCompat;

import app.state.UiState;

import app.time.Duration;
import app.time.DurationKt;
import app.time.DurationUnit;

import com.google.android.gms.internal.measurement.a4_2;

public final class MainViewModel extends ViewModel {
    public final MainUseCases dataSource;
    public final StateFlowCompat stateFlow;
    public final SharedFlow refreshFlow;
    public final MutableStateFlowCompat uiState;
    public final SignalFlow refreshSignal;

    public MainViewModel(MainUseCases mainUseCases) {
        this.dataSource = mainUseCases;
        // The state starts in AppLocale.DEFAULT with its flag set to true.
        MutableStateFlowCompat mutableState = Flows.mutableStateFlow(new UiState(AppLocale.DEFAULT, true));
        this.uiState = mutableState;
        // The mapped flow uses a kind-1 job, which starts the locale pipeline that writes back
        // into uiState.
        MappedFlow mappedFlow = new MappedFlow(mutableState, new StateCollectorJob(this, null, 1));
        // Both durations are turned into milliseconds for the policy: five minutes is 300000 ms,
        // and the second value comes from Duration.INFINITE.
        this.stateFlow = Flows.stateIn(mappedFlow, q0_2.g(this), new SharingPolicy(Duration.toMillis(DurationKt.toDuration(5, DurationUnit.MINUTES)), Duration.toMillis(Duration.INFINITE)), mutableState.getValue());
        SignalFlow signalFlow = a4_2.d(0, 7, null);
        this.refreshSignal = signalFlow;
        // The UI receives only a shared view, while refreshSignal stays the writable side.
        this.refreshFlow = Flows.asSharedFlow(signalFlow);
    }
}
