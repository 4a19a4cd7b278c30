package app.coredata

import kotlinx.datetime.Clock
import kotlin.time.Duration
import kotlin.time.ExperimentalTime
import kotlinx.datetime.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

/**
 * Clock and Instant from kotlin.time are experimental, so using them requires this opt-in.
 */
@OptIn(ExperimentalTime::class)
class DataSyncViewModel(
    private val dataStoreRepository: AppUsageLimitDataStore
) {
    // Scope in which the flows of this class are collected.
    private val applicationScope = CoroutineScope(Dispatchers.IO)

    // Whether the device currently has network access; combined with the recorded usage.
    private val _networkAvailability = MutableStateFlow(false)

    // The used duration, initially read from the data store.
    private val _limitFlow = MutableStateFlow(
        runBlocking { dataStoreRepository.getUserDailyLimit().first() }
    )

    // Combined UI state emitted to any subscribing screen or component.
    // Merges the latest recorded usage and the current duration.
    val uiState: StateFlow<AppTime?> = combine(
        dataStoreRepository.observeUsage(),
        _limitFlow
    ) { recordedUsage, dailyLimit ->
        AppTime(
            totalUsage = recordedUsage,
            countdownMillis = dailyLimit,
        )
    }.stateIn(
        applicationScope,
        SharingStarted.Eagerly,
        null
    )

    // Updates the used duration whenever the recorded usage or the network availability changes.
    init {
        // Each new usage value or network availability change runs updateElapsed once; the paired
        // values themselves are never read.
        dataStoreRepository.observeUsage()
            .combine(
                _networkAvailability,
                { usage, isNetworkAvailable -> usage to isNetworkAvailable }
            )
            .onEach {
                // onEach suspends the collector, so emissions are handled one at a time on the IO
                // dispatcher, never concurrently.
                updateElapsed()
            }
            .launchIn(applicationScope)
    }

    var job: Job? = null
    /**
     * While null, updateElapsed adds nothing to the stored total.
     */
    var lastSyncInstant: Instant? = null


    /**
     * Resets today's usage when the stored usage date differs from the current local date.
     */
    suspend fun syncClock() {
        // The same system default time zone is used for today's date and the stored date, so both
        // are compared as local dates.
        val eDate = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()).date
        val lastUsageDate = dataStoreRepository.getLastUsageDate(TimeZone.currentSystemDefault())
        // Any stored date other than today's, earlier or later, triggers the reset.
        if (lastUsageDate != eDate) {
            /* Reset day usage timer */
            dataStoreRepository.resetTodayUsage(TimeZone.currentSystemDefault())
        }
    }


    /**
     * Example: stored total 2h, lastSyncInstant 15 minutes ago, so 2h15m is written and emitted.
     */
    suspend fun updateElapsed() {
        // Runs first so a day change clears the stored total before it is read and added to.
        syncClock()
        // Time passed since the last recorded instant, zero when none is recorded; the instant is
        // taken, so the store change this write makes adds nothing again
        val elapsed = lastSyncInstant?.let { lastSyncInstant = null; Clock.System.now().minus(it) } ?: Duration.ZERO
        val newTotalUsage = runBlocking { dataStoreRepository.getUserDailyLimit().first() } + elapsed
        dataStoreRepository.setUsedDailyLimitDuration(newTotalUsage)
        // Update flow
        _limitFlow.update { newTotalUsage }
    }
}
