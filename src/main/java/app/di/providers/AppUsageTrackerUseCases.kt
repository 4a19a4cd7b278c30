/*
 * Bundles four dagger Lazy handles of unspecified type, each yielding its instance only when get()
 * is called.
 */
package app.di.providers

import dagger.Lazy

data class AppUsageTrackerUseCases(
    val getIsDailyLimitReachedUseCase: Lazy<*>,
    val getRemainingAppUsageDurationUseCase: Lazy<*>,
    val setAppRunningOnForegroundUseCase: Lazy<*>,
    val observeOverUsageCountDownTimerUseCase: Lazy<*>
)
