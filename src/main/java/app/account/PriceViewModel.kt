package app.account

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import flowutil.BlockFlow
import java.text.DecimalFormat
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.stateIn
import app.state.AppUsageTrackerState
import ticker.TickProducer
import tracker.ElapsedCombiner
import app.di.providers.AppUsageTrackerUseCases
import work.FlagTask

class PriceViewModel(
    private val dependencies: AppUsageTrackerUseCases,
    private val decimalFormat: DecimalFormat,
) : ViewModel() {

    // Set once when StartObserving is first handled.
    private var tickerJob: Job? = null

    private val workTracker: MutableStateFlow<AppUsageTrackerState> =
        MutableStateFlow(AppUsageTrackerState(null, false))

    /**
     * Seeded with workTracker.value so readers see a state before the combined sources emit.
     */
    private val stateFlow: StateFlow<AppUsageTrackerState> = mx.j0_2(
        workTracker,
        dependencies.stateUseCase.get().repository.state,
        StateCombiner(this, null)
    ).stateIn(viewModelScope, mx.u0_2.a, workTracker.value)

    private val formatted: StateFlow<Any?>

    init {
        val tracker = dependencies.elapsedUseCase.get().tracker
        val elapsed = mx.j0_2(tracker.source.observe(), tracker.active, ElapsedCombiner(3, null, 1))
            .stateIn(tracker.scope, mx.u0_2.a, hx.b_2(0L))
        // Holds null until the adapter emits its first formatted value.
        formatted = FlowAdapter(0, elapsed, this).stateIn(viewModelScope, mx.u0_2.a, null)
    }

    fun onEvent(event: PriceEvent) {
        val useCases = dependencies
        if (event is SetEnabled) {
            val enabled = event.enabled
            val setEnabledUseCase = useCases.setEnabledUseCase.get()
            // Each SetEnabled starts its own task, cancelled with viewModelScope.
            BlockFlow(FlagTask(setEnabledUseCase, enabled, null, 5)).launchIn(viewModelScope)
            return
        }
        // Only SetEnabled and StartObserving are handled; any other PriceEvent throws.
        if (event != StartObserving) {
            throw NoWhenBranchMatchedException()
        }
        // tickerJob is never reset in this class, so later StartObserving events are ignored and
        // one ticker runs per view model.
        if (tickerJob != null) {
            return
        }
        useCases.tickUseCase.get().ticker
        val ticks = mx.m_2.g(TickProducer(2, null, 1))
        tickerJob = mx.r(ticks, TickCollector(this, null, 0), 3).launchIn(viewModelScope)
    }
}
