/*
 * Holds the paging state of the cartoon list without filters, as a parcelable.
 */
package search2

import android.os.Parcelable
import app.catalog.Cartoon
import kotlinx.parcelize.Parcelize
import app.event.UiText

/**
 * Unlike SearchedCartoonsState, isFirstPageLoading defaults to true here, so a fresh state already
 * shows its first page as loading.
 */
@Parcelize
data class UnfilteredCartoonsState(
    val cartoons: List<Cartoon>? = null,
    val currentPage: Int = 1,
    val firstPageErrorMessage: UiText? = null,
    val isFirstPageOfflineErrorVisible: Boolean = false,
    val isFirstPageListEmptyErrorVisible: Boolean = false,
    val isFirstPageLoading: Boolean = true,
    val pageErrorMessage: UiText? = null,
    val isPageLoading: Boolean = false,
    val isEndReached: Boolean = false,
) : Parcelable
