package app.usecases

import app.coredata.NotificationPermissionStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Only exposes the store; equality is by instance identity, not repository.
 */
class PermissionsStoreHolder(
    val permissionsDataStoreRepository: NotificationPermissionStore
) {
    /**
     * The get-notification-permission-count use case: how often the notification permission has
     * been refused or its dialog dismissed, as it changes.
     */
    operator fun invoke(): Flow<Int> =
        permissionsDataStoreRepository.getPermissions().map { it.notificationPermissionCount }
}
