package teldenia

import event.ErrorMessage

/**
 * Screen state for one age's paged cartoons; first-page and later-page loading and errors are
 * tracked separately.
 */
data class TeldeNiaState(
    val ageId: String,
    val ageTitle: String,
    val cartoons: List<Any>?,
    val currentPage: Int,
    val firstPageErrorMessage: ErrorMessage?,
    val isFirstPageOfflineErrorVisible: Boolean,
    val isFirstPageListEmptyErrorVisible: Boolean,
    val isFirstPageLoading: Boolean,
    val pageErrorMessage: ErrorMessage?,
    val isPageLoading: Boolean,
    val isEndReached: Boolean
)
