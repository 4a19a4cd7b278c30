/*
 * Holds the dashboard's child lock flag and its default avatar list, with the error text, offline
 * flag, bottom sheet visibility and loading flags that go with that list.
 */
package app.dashboard

import app.event.UiText

data class DashboardState(
    val isChildLockEnabled: Boolean,
    val defaultAvatars: List<Avatar>,
    val defaultAvatarsErrorMessage: UiText?,
    val isDefaultAvatarsOfflineErrorVisible: Boolean,
    val isChangeAvatarBottomSheetVisible: Boolean,
    val isDefaultAvatarsLoading: Boolean,
    val isUpdateAvatarLoading: Boolean
)
