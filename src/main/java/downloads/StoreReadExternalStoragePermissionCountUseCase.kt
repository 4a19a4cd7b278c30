package downloads

import app.coredata.NotificationPermissionStore

/**
 * Holds one NotificationPermissionStore instance and defines no behaviour of its own.
 */
class StoreReadExternalStoragePermissionCountUseCase(
    val permissionsDataStoreRepository: NotificationPermissionStore,
)
