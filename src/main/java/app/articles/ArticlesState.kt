/*
 * Holds the paged article list's screen state; first-page loading and errors are kept apart from
 * later pages, and a new state starts on page 1 with loading on.
 */
package app.articles

import app.article.Article
import app.event.UiText

data class ArticlesState(
    val articles: List<Article>? = null,
    val currentPage: Int = 1,
    val firstPageErrorMessage: UiText? = null,
    val isFirstPageOfflineErrorVisible: Boolean = false,
    val isFirstPageListEmptyErrorVisible: Boolean = false,
    val isFirstPageLoading: Boolean = true,
    val pageErrorMessage: UiText? = null,
    val isPageLoading: Boolean = false,
    val isEndReached: Boolean = false,
)
