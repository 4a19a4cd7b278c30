/*
 * Sealed set of dashboard requests: showing or dismissing the avatar sheet, and fetching default
 * avatars.
 */
package app.sync

/**
 * What the dashboard screen asks of DashboardViewModel.onAction.
 */
sealed interface DashboardAction

data object ShowChangeAvatarBottomSheet : DashboardAction
data object DismissChangeAvatarBottomSheet : DashboardAction
data object GetDefaultAvatars : DashboardAction
