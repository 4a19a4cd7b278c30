/*
 * Stores the child lock flag through the user preferences repository. The write runs only when the
 * returned flow is collected, which then emits its result.
 */
package children.usecase

import app.coredata.UserPrefsRepository
import kotlinx.coroutines.flow.flow

class DoZabaneShoUseCase(
    private val doZabaneShoDataStoreRepository: UserPrefsRepository
) {
    /** Stores the child lock flag (storeIsChildLockEnabledUseCase). */
    operator fun invoke(isChildLockEnabled: Boolean) = flow {
        emit(doZabaneShoDataStoreRepository.storeChildLockEnabled(isChildLockEnabled))
    }
}
