/*
 * Reads and writes the daily app usage limit through one store. The no-argument invoke passes the
 * store's observed flow straight through, and the one-argument invoke wraps the write in a flow.
 */
package children.usecase

import app.catalog.AppUsageLimit
import app.coredata.AppUsageStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class AppUsageLimitUseCase(
    private val appUsageLimitDataStoreRepository: AppUsageStore
) {
    /** The stored daily limit (getCurrentAppUsageLimit). */
    operator fun invoke(): Flow<AppUsageLimit> = appUsageLimitDataStoreRepository.observeUsage()

    /** Stores [appUsageLimitItem] as the daily limit (storeAppUsageLimitUseCase). */
    operator fun invoke(appUsageLimitItem: AppUsageLimit): Flow<Unit> = flow {
        // The write runs only when the returned flow is collected, and again on each collection.
        emit(appUsageLimitDataStoreRepository.setAppUsageLimit(appUsageLimitItem))
    }
}
