package app.articles

import app.event.UiText

/**
 * Keeps first-page and later-page loading, errors and end state in separate fields.
 */
data class ArticlesState(
    val articles: List<Any>?,
    val currentPage: Int,
    val firstPageErrorMessage: UiText?,
    val isFirstPageOfflineErrorVisible: Boolean,
    val isFirstPageListEmptyErrorVisible: Boolean,
    val isFirstPageLoading: Boolean,
    val pageErrorMessage: UiText?,
    val isPageLoading: Boolean,
    val isEndReached: Boolean,
)
