/*
 * Holds one NotificationPermissionStore as a property, adding no behavior.
 */
package downloads

import app.coredata.NotificationPermissionStore

class PermissionsDataStoreHolder(
    val permissionsDataStoreRepository: NotificationPermissionStore,
)
