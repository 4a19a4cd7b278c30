package search2

import android.os.Parcelable
import app.catalog.Accent
import app.catalog.Age
import app.catalog.Cartoon
import app.catalog.Category
import app.catalog.Language
import app.catalog.SortByItem
import app.catalog.SubtitleItem
import app.catalog.Year
import kotlinx.parcelize.Parcelize
import app.state.CustomTextFieldState
import app.event.UiText

/**
 * Defaults describe the state before any search: no list, page 1, the default sort and subtitle
 * choices and no other filter. The first-page error and loading flags are kept separate from
 * pageErrorMessage and isPageLoading, which apply to later pages.
 */
@Parcelize
data class SearchedCartoonsState(
    val cartoons: List<Cartoon>? = null,
    val isAdvancedSearchSheetVisible: Boolean = false,
    val searchQueryState: CustomTextFieldState = CustomTextFieldState(),
    val selectedSortByItem: SortByItem = SortByItem.DEFAULT,
    val selectedCategory: Category? = null,
    val selectedLanguage: Language? = null,
    val selectedAccent: Accent? = null,
    val selectedAge: Age? = null,
    val selectedYear: Year? = null,
    val selectedSubtitleItem: SubtitleItem = SubtitleItem.DEFAULT,
    val currentPage: Int = 1,
    val firstPageErrorMessage: UiText? = null,
    val isFirstPageOfflineErrorVisible: Boolean = false,
    val isFirstPageListEmptyErrorVisible: Boolean = false,
    val isFirstPageLoading: Boolean = false,
    val pageErrorMessage: UiText? = null,
    val isPageLoading: Boolean = false,
    val isEndReached: Boolean = false,
) : Parcelable
