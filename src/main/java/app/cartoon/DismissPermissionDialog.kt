/*
 * A UI effect carrying the permission string whose dialog was dismissed.
 */
package app.cartoon

data class DismissPermissionDialog(val permission: String) : UiEffect
