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
 * No defaults, so callers set every field. The first-page error and loading flags are kept
 * separate from pageErrorMessage and isPageLoading, which apply to later pages.
 */
@Parcelize
data class SearchedCartoonsState(
    val cartoons: List<Cartoon>?,
    val isAdvancedSearchSheetVisible: Boolean,
    val searchQueryState: CustomTextFieldState,
    val selectedSortByItem: SortByItem,
    val selectedCategory: Category?,
    val selectedLanguage: Language?,
    val selectedAccent: Accent?,
    val selectedAge: Age?,
    val selectedYear: Year?,
    val selectedSubtitleItem: SubtitleItem,
    val currentPage: Int,
    val firstPageErrorMessage: UiText?,
    val isFirstPageOfflineErrorVisible: Boolean,
    val isFirstPageListEmptyErrorVisible: Boolean,
    val isFirstPageLoading: Boolean,
    val pageErrorMessage: UiText?,
    val isPageLoading: Boolean,
    val isEndReached: Boolean,
) : Parcelable
