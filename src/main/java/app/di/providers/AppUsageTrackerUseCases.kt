package app.di.providers

import iu.a_2

/**
 * All four fields share one type, so swapped positional arguments still compile; pass them by
 * name.
 */
data class AppUsageTrackerUseCases(
    val getIsDailyLimitReachedUseCase: a_2<*>,
    val getRemainingAppUsageDurationUseCase: a_2<*>,
    val setAppRunningOnForegroundUseCase: a_2<*>,
    val observeOverUsageCountDownTimerUseCase: a_2<*>
)
