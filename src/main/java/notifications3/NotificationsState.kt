package notifications3

import app.event.UiText

/**
 * Screen state for paged notifications. First-page and later-page errors and loading flags are
 * kept separately.
 */
data class NotificationsState(
    val notifications: List<NotificationItem>?,
    val isMarkAllAsReadButtonEnabled: Boolean,
    val isMarkAllAsReadLoading: Boolean,
    val currentPage: Int,
    val firstPageErrorMessage: UiText?,
    val isFirstPageOfflineErrorVisible: Boolean,
    val isFirstPageListEmptyErrorVisible: Boolean,
    val isFirstPageLoading: Boolean,
    val pageErrorMessage: UiText?,
    val isPageLoading: Boolean,
    val isEndReached: Boolean,
)
