package teldenia

import app.catalog.Cartoon
import app.event.UiText

/**
 * Screen state for one age's paged cartoons; first-page and later-page loading and errors are
 * tracked separately. It starts on page 1 with no list and the first page loading.
 */
data class TeldeNiaState(
    val ageId: String,
    val ageTitle: String,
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
