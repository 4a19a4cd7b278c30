/*
 * Loads the user's children and then the selected child's bookmarked cartoons, one page at a time,
 * into a single FavoritesState flow. Collecting cartoons runs loadFavorites, which fetches the
 * children, selects the default one and loads page 1. LoadFavorites appends the next page, and
 * SelectedChildChanged clears the list and starts again from page 1. Every write goes through
 * uiState, and pageJob lets a trigger that arrives during a load reuse the running request.
 */
package app.favorites.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.cartoons.asCartoonListUiText
import app.catalog.Cartoon
import app.catalog.Child
import app.catalog.ErrorState
import app.catalog.SuccessResult
import app.coredata.ChildrenFetcher
import app.event.UiText
import app.favorites.FavoritesFetcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.WhileSubscribed
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.seconds

/** The favorites tab: the user's children, the selected one, and that child's bookmarked cartoons page by page. */
data class FavoritesState(
    val children: List<Child> = emptyList(),
    val selectedChildIndex: Int = 0,
    val favorites: List<Cartoon> = emptyList(),
    val currentPage: Int = 1,
    val isEndReached: Boolean = false,
    val isLoading: Boolean = true,
    val errorMessage: UiText? = null,
    val pageErrorMessage: UiText? = null,
)

class FavoritesViewModel(
    private val childrenFetcher: ChildrenFetcher,
    private val favoritesFetcher: FavoritesFetcher,
) : ViewModel() {
    private val uiState = MutableStateFlow(FavoritesState())
    private var pageJob: Job? = null
    /**
     * onStart runs each time the upstream is started again, including after the 2-second
     * WhileSubscribed timeout ends, so favorites reload from scratch; uiState.value only seeds the
     * initial value.
     */
    val cartoons: StateFlow<FavoritesState> = uiState
        .onStart { loadFavorites() }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(2.seconds), uiState.value)

    fun onAction(action: FavoritesAction) {
        when (action) {
            LoadFavorites -> loadNextPage()
            is SelectedChildChanged -> {
                // Another child starts its list again from page 1.
                pageJob?.cancel()
                // Only the paging fields are reset; children and any errorMessage stay as they
                // are.
                uiState.update { it.copy(selectedChildIndex = action.index, favorites = emptyList(), currentPage = 1, isEndReached = false) }
                loadNextPage()
            }
        }
    }

    /** The children first (the default child selected), then page 1 of the selected child's bookmarks. */
    fun loadFavorites(): Job = viewModelScope.launch {
        pageJob?.cancel()
        uiState.update { it.copy(favorites = emptyList(), currentPage = 1, isEndReached = false, isLoading = true, errorMessage = null) }
        // Page loading still follows a children error or any other result, and it passes a null
        // child when the list is empty.
        when (val result = childrenFetcher.getChildren()) {
            is SuccessResult -> uiState.update { state ->
                state.copy(children = result.data, selectedChildIndex = result.data.indexOfFirst { it.isDefault }.coerceAtLeast(0))
            }
            is ErrorState -> uiState.update { it.copy(isLoading = false, errorMessage = result.error.asCartoonListUiText()) }
            else -> Unit
        }
        loadNextPage().join()
    }

    /**
     * An active job is returned as is, so repeated triggers during a load do not fetch the same
     * page twice; a finished or cancelled job is replaced.
     */
    private fun loadNextPage(): Job = pageJob?.takeIf { it.isActive } ?: viewModelScope.launch {
        val state = uiState.value
        if (state.isEndReached) return@launch
        uiState.update { it.copy(isLoading = true) }
        when (val result = favoritesFetcher.getFavoriteCartoons(state.currentPage, state.children.getOrNull(state.selectedChildIndex))) {
            is SuccessResult -> uiState.update {
                // An empty page marks the end: if page 3 returns nothing, currentPage becomes 4
                // and isEndReached becomes true.
                it.copy(favorites = it.favorites + result.data, currentPage = it.currentPage + 1,
                    isEndReached = result.data.isEmpty(), isLoading = false)
            }
            is ErrorState -> uiState.update {
                // A failure before any page has loaded goes to errorMessage; later failures go to
                // pageErrorMessage and keep the loaded favorites.
                if (it.currentPage == 1) it.copy(isLoading = false, errorMessage = result.error.asCartoonListUiText())
                else it.copy(isLoading = false, pageErrorMessage = result.error.asCartoonListUiText())
            }
            else -> Unit
        }
    }.also { pageJob = it }
}
