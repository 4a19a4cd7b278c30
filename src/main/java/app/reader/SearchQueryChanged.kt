package app.reader

import androidx.compose.ui.text.input.TextFieldValue
import app.catalog.Accent
import app.catalog.Age
import app.catalog.Category
import app.catalog.Language
import app.catalog.SortByItem
import app.catalog.SubtitleItem
import app.catalog.Year

/**
 * Holds the full TextFieldValue, so the cursor and selection travel with the text.
 */
data class SearchQueryChanged(val newValue: TextFieldValue) : SearchAction

/** What the search screen asks of SearchViewModel. */
sealed interface SearchAction

data class AgeSelected(val age: Age?) : SearchAction

data class SortByChanged(val sortByItem: SortByItem) : SearchAction

data class CategoryChanged(val category: Category?) : SearchAction

data class LanguageSelected(val language: Language?) : SearchAction

data class YearSelected(val year: Year?) : SearchAction

data class AccentChanged(val accent: Accent?) : SearchAction

data class SubtitleItemSelected(val subtitleItem: SubtitleItem) : SearchAction

/** Loads the next page of the searched list (after a short debounce). */
data object ScheduleNetworkCheck : SearchAction

/** Loads the next page of the unfiltered movies or series list. */
data object AvailableState : SearchAction

/** Hides the advanced search sheet. */
data object Downloader : SearchAction

/** Starts the unfiltered list again from its first page. */
data object CrashContext : SearchAction

/** Starts the searched list again from its first page. */
data object ResponseBody : SearchAction

/** Shows the advanced search sheet. */
data object ComposerEmptySlot : SearchAction
