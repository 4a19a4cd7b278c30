package app.usecases

import app.coredata.NotificationPermissionStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Holds the store without adding state; instances compare by identity only.
 */
class PermissionsStoreConsumer(
    val permissionsDataStoreRepository: NotificationPermissionStore
) {
    /**
     * The store-notification-permission-count use case: writes [count], then emits once.
     */
    operator fun invoke(count: Int): Flow<Unit> = flow {
        permissionsDataStoreRepository.setNotificationPermissionCount(count)
        emit(Unit)
    }
}
