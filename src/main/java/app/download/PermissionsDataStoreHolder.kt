package app.download

import app.coredata.NotificationPermissionStore

/** 
 * 🔔 Holder for Notification Permission DataStore. 
 */
class PermissionsDataStoreHolder constructor(
    val permissionsDataStoreRepository: NotificationPermissionStore,
)
