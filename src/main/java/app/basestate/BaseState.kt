/*
 * Holds the permission dialog queue and its visibility, a notification permission count, and the
 * app update info along with whether it is still loading.
 */
package app.basestate

import app.update.AppUpdateInfo

data class BaseState(
    val notificationPermissionCount: Int,
    val permissionDialogQueue: List<String>,
    val isPermissionDialogVisible: Boolean,
    val appUpdateInfo: AppUpdateInfo?,
    val isAppUpdateInfoLoading: Boolean
)
