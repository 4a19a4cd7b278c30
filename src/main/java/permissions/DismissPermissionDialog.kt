/*
 * Action naming the permission whose dialog the user dismissed.
 */
package permissions

data class DismissPermissionDialog(val permission: String) : PermissionAction
