/*
 * Exposes the stored child lock flag as a flow that emits again whenever the preferences data
 * store changes.
 */
package player

import app.coredata.UserPrefsRepository
import app.logging.AppLogger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

/**
 * The child lock flag of the stored user preferences. A failed read is logged and ends the flow.
 */
class IsChildLockEnabledUseCase(private val userPrefsRepository: UserPrefsRepository) {
    /**
     * Each invoke builds a new cold flow over the data store.
     */
    operator fun invoke(): Flow<Boolean> = userPrefsRepository.dataStore.data
        .map { it.isChildLockEnabled }
        .catch {
            // The catch block emits nothing, so collectors see the flow end with no error and no
            // fallback value.
            AppLogger.logger.error("Get is child lock enabled failed:")
            it.printStackTrace()
        }
}
