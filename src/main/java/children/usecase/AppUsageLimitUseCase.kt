package children.usecase

import app.coredata.AppUsageStore

/**
 * Wraps an AppUsageStore and keeps it private, so callers cannot reach the store directly.
 */
class AppUsageLimitUseCase(
    private val appUsageLimitDataStoreRepository: AppUsageStore
)
