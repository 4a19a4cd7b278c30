/*
 * Immutable snapshot of a paged notifications screen. The list stays null until loaded, and paging
 * starts at page 1. The first page and later pages each keep their own loading and error fields,
 * and isEndReached marks the end of paging.
 */
package notifications3

import app.event.UiText
import notification.Notification

data class NotificationsState(
    val notifications: List<Notification>? = null,
    val isMarkAllAsReadButtonEnabled: Boolean = true,
    val isMarkAllAsReadLoading: Boolean = false,
    val currentPage: Int = 1,
    val firstPageErrorMessage: UiText? = null,
    val isFirstPageOfflineErrorVisible: Boolean = false,
    val isFirstPageListEmptyErrorVisible: Boolean = false,
    val isFirstPageLoading: Boolean = true,
    val pageErrorMessage: UiText? = null,
    val isPageLoading: Boolean = false,
    val isEndReached: Boolean = false,
)
