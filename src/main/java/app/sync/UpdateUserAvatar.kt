/*
 * Action carrying the nullable name fields and avatar URL for an avatar update.
 */
package app.sync

data class UpdateUserAvatar(
        val firstName: String?,
        val lastName: String?,
        val selectedAvatarUrl: String?
    ) : DashboardAction
