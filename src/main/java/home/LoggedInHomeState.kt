/*
 * Holds the logged-in home feed: title, cartoon list and paging flags, tracked separately for the
 * first page and for later pages.
 */
package home

import app.catalog.Cartoon
import app.event.UiText

data class LoggedInHomeState(
    val pageTitle: String? = null,
    val cartoons: List<Cartoon>? = null,
    val currentPage: Int = 1,
    val firstPageErrorMessage: UiText? = null,
    val isFirstPageOfflineErrorVisible: Boolean = false,
    val isFirstPageListEmptyErrorVisible: Boolean = false,
    val isFirstPageLoading: Boolean = true,
    val pageErrorMessage: UiText? = null,
    val isPageLoading: Boolean = false,
    val isEndReached: Boolean = false
)
