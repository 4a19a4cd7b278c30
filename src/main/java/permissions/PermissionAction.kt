package permissions

/**
 * What the base screen tells PermissionViewModel.
 */
sealed interface PermissionAction

/**
 * Closes the app update dialog.
 */
data object DismissAppUpdate : PermissionAction

/**
 * Loads the app update information again.
 */
data object LoadPermissions : PermissionAction

/**
 * The answer to the notification permission request; [isGranted] is false when it was refused.
 */
data class NotificationPermissionChange(val isGranted: Boolean) : PermissionAction
