package app.usecases

import app.coredata.NotificationPermissionStore

/**
 * Holds the store without adding behaviour; instances compare by identity only.
 */
class PermissionsStoreConsumer(
    val permissionsDataStoreRepository: NotificationPermissionStore
)
