/*
 * A DownloadsAction that carries one permission string, with value equality from the data class.
 */
package app.downloads

data class DismissPermissionDialog(val permission: String) : DownloadsAction
