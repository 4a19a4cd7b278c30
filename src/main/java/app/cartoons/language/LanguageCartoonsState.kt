/*
 * Immutable snapshot of one language's paged cartoon list, with first-page loading, offline,
 * empty-list and error flags kept separate from later-page loading, errors and end-of-list.
 */
package app.cartoons.language

import app.event.UiText
import app.catalog.Cartoon

data class LanguageCartoonsState(
    val languageId: String,
    val languageTitle: String,
    val cartoons: List<Cartoon>?,
    val currentPage: Int,

    val firstPageErrorMessage: UiText?,
    val isFirstPageOfflineErrorVisible: Boolean,
    val isFirstPageListEmptyErrorVisible: Boolean,
    val isFirstPageLoading: Boolean,

    val pageErrorMessage: UiText?,
    val isPageLoading: Boolean,

    val isEndReached: Boolean
)
