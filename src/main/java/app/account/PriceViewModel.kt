package app.account

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coredata.DataSyncViewModel
import app.di.providers.AppUsageTrackerServiceProvider
import app.di.providers.AppUsageTrackerServiceWrapper
import java.text.DecimalFormat
import kotlinx.datetime.Clock
import kotlin.time.Duration.Companion.seconds
import kotlin.time.ExperimentalTime
import kotlin.time.toKotlinDuration
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.state.AppUsageTrackerState
import app.di.providers.AppUsageTrackerUseCases

@OptIn(ExperimentalTime::class)
class PriceViewModel(
    private val dependencies: AppUsageTrackerUseCases,
    private val decimalFormat: DecimalFormat,
) : ViewModel() {

    val uiState: MutableStateFlow<AppUsageTrackerState> =
        MutableStateFlow(AppUsageTrackerState(null, false))

    /**
     * Seeded with uiState.value so readers see a state before the tracker emits. The daily limit
     * counts as reached once today's usage is at least the chosen limit; UNLIMITED never is, and
     * the flag stays null until the tracker has read the store.
     */
    val state: StateFlow<AppUsageTrackerState> = combine(
        uiState,
        (dependencies.getIsDailyLimitReachedUseCase.get() as AppUsageTrackerServiceProvider)
            .appUsageTrackerService.uiState,
    ) { state, appTime ->
        state.copy(isDailyLimitReached = appTime?.let { time ->
            time.totalUsage.duration?.let { limit -> time.countdownMillis >= limit.toKotlinDuration() } ?: false
        })
    }.stateIn(viewModelScope, SharingStarted.Eagerly, uiState.value)

    fun handleEvent(event: AppStateEvent) {
        // Only SetAppRunningOnForeground is handled; any other event throws.
        if (event !is SetAppRunningOnForeground) {
            throw NoWhenBranchMatchedException()
        }
        val tracker = (dependencies.setAppRunningOnForegroundUseCase.get() as AppUsageTrackerServiceWrapper)
            .appUsageTrackerService
        // Cancelling first keeps at most one tracking job alive: true restarts it, false only
        // stops it.
        tracker.job?.cancel()
        if (event.isForeground) {
            tracker.job = viewModelScope.launch { trackUsage(tracker) }
        }
    }

    // Adds the time spent in the foreground to today's usage once a second, until cancelled. The
    // instant is set just before this tick's update, which takes it: the tracker also updates on
    // every change of the store, and while the instant is null those updates add nothing.
    private suspend fun trackUsage(tracker: DataSyncViewModel) {
        while (true) {
            val start = Clock.System.now()
            delay(1.seconds)
            tracker.lastSyncInstant = start
            tracker.updateElapsed()
        }
    }
}
