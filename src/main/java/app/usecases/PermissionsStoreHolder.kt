package app.usecases

import app.coredata.NotificationPermissionStore

/**
 * Only exposes the store; equality is by instance identity, not repository.
 */
class PermissionsStoreHolder(
    val permissionsDataStoreRepository: NotificationPermissionStore
)
