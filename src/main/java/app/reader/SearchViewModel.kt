package app.reader

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import app.event.FormattedString
import app.event.ValidationGate
import app.main.StateUpdateCoroutine
import app.navigation.screens.SearchScreen
import app.resume.ResultCollector
import com.gartafen.dozabanesho.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import search.SearchUseCases
import search2.SearchState
import search2.SearchedCartoonsState
import search2.UnfilteredCartoonsState
import kotlin.time.Duration.Companion.minutes

class SearchViewModel(
    private val searchUseCases: SearchUseCases,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * Stored in SavedStateHandle under "searchState", so it survives process death. The route
     * arguments are read only when no saved value exists yet.
     */
    val searchState = savedStateHandle.getMutableStateFlow(
        key = "searchState",
        initialValue = run {
            val args = savedStateHandle.toRoute<SearchScreen>()

            SearchState(
                cartoonType = args.cartoonType,
                unfilteredCartoonsState = UnfilteredCartoonsState(),
                searchedCartoonsState = SearchedCartoonsState(),
            )
        }
    )

    /**
     * Keeps the upstream alive for two minutes after the last collector leaves, so short gaps such
     * as configuration changes don't restart it. It starts from the current searchState value.
     */
    val searchResults = mx.r(searchState, StateCounterLambda(this, null, 3)).stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(stopTimeout = 2.minutes),
        initialValue = searchState.value
    )

    private var errorJob: Job? = null

    private fun scheduleNetworkCheck() {
        errorJob = viewModelScope.launch {
            // Short debounce before the search request
            delay(500)

            // The gate is checked after the debounce, so the outcome reflects the moment of the
            // request rather than the moment it was scheduled.
            if (ValidationGate.isValidated()) {
                pageGuard.collect()
            }

            else {
                searchState.update { state ->
                    val cartoonsState = state.searchedCartoonsState
                    state.copy(
                        searchedCartoonsState = if (cartoonsState.currentPage == 1) {
                            cartoonsState.copy(
                                isFirstPageOfflineErrorVisible = true,
                                isFirstPageLoading = false,
                            )
                        }
                        else {
                            cartoonsState.copy(
                                isPageLoading = false,
                                pageErrorMessage = FormattedString(
                                    res = R.string.error_network_connection_unavailable
                                ),
                            )
                        }
                    )
                }
            }
        }
    }

    private var loadJob: Job? = null

    /**
     * Kotlin initializes properties in declaration order, so this must stay below searchState. The
     * starting page is read once, here. The loader reads cartoonType from searchState on every
     * call.
     */
    private val networkGuard = ResultCollector(
        searchState.value.unfilteredCartoonsState.currentPage,
        PaginatorCallback(this, 0),
        { currentPage: Int ->
            searchUseCases.getUnfilteredCartoonsUseCase.get()(
                cartoonType = searchState.value.cartoonType,
                page = currentPage
            )
        },
        StateCounterLambda(this, null, 4),
        PaginatorCoroutine(this, null, 1),
        PaginatorStateCoroutine(this, null, 1),
        ViewModelCallback(this, 5),
    )

    /**
     * The query text and every filter are read when each page is requested, not captured here, so
     * a changed filter applies from the next request on.
     */
    private val pageGuard = ResultCollector(
        searchState.value.searchedCartoonsState.currentPage,
        PaginatorCallback(this, 1),
        { currentPage: Int ->
            searchUseCases.searchCartoonsUseCase.get()(
                cartoonType = searchState.value.cartoonType,
                page = currentPage,
                sortBy = searchState.value.searchedCartoonsState.selectedSortByItem,
                searchQuery = searchState.value.searchedCartoonsState.searchQueryState.value.text,
                category = searchState.value.searchedCartoonsState.selectedCategory,
                language = searchState.value.searchedCartoonsState.selectedLanguage,
                accent = searchState.value.searchedCartoonsState.selectedAccent,
                age = searchState.value.searchedCartoonsState.selectedAge,
                year = searchState.value.searchedCartoonsState.selectedYear,
                subtitle = searchState.value.searchedCartoonsState.selectedSubtitleItem,
            )
        },
        StateCounterLambda(this, null, 1),
        PaginatorCoroutine(this, null, 0),
        PaginatorStateCoroutine(this, null, 0),
        ViewModelCallback(this, 6),
    )

    fun onAction(
        action: SearchAction,
    ) {
        when (action) {
            is SearchQueryChanged -> {
                // Each update runs in its own viewModelScope coroutine and is cancelled when the
                // ViewModel is cleared.
                viewModelScope.launch(block = StateUpdateCoroutine(this, action.newValue, null, 20))
            }
            is AgeSelected -> {
                viewModelScope.launch(block = StateUpdateCoroutine(this, action.age, null, 22))
            }
            is FetchHandler -> {
                viewModelScope.launch(block = StateUpdateCoroutine(this, action.sortByItem, null, 25))
            }
            is AppUsageLimitDataStore -> {
                viewModelScope.launch(block = StateUpdateCoroutine(this, action.category, null, 23))
            }
            is LanguageSelected -> {
                viewModelScope.launch(block = StateUpdateCoroutine(this, action.language, null, 24))
            }
            is ClientAuthError -> {
                viewModelScope.launch(block = StateUpdateCoroutine(this, action.year, null, 27))
            }
            is DateUtils -> {
                viewModelScope.launch(block = StateUpdateCoroutine(this, action.accent, null, 21))
            }
            is SubtitleItemSelected -> {
                viewModelScope.launch(block = StateUpdateCoroutine(this, action.subtitleItem, null, 26))
            }
            ScheduleNetworkCheck -> scheduleNetworkCheck()
            AvailableState -> {
                // Only the most recent launch is kept in loadJob.
                loadJob = viewModelScope.launch {
                    if (ValidationGate.isValidated()) {
                        networkGuard.collect()
                    }
                    else {
                        // Offline on page 1 only stops the first-page spinner and leaves the full
                        // offline error hidden. Later pages get the inline network error.
                        searchState.update { state ->
                            val cartoonsState = state.unfilteredCartoonsState
                            state.copy(
                                unfilteredCartoonsState = if (cartoonsState.currentPage == 1) {
                                    cartoonsState.copy(
                                        isFirstPageOfflineErrorVisible = false,
                                        isFirstPageLoading = false,
                                    )
                                }
                                else {
                                    cartoonsState.copy(
                                        isPageLoading = false,
                                        pageErrorMessage = FormattedString(
                                            res = R.string.error_network_connection_unavailable
                                        ),
                                    )
                                }
                            )
                        }
                    }
                }
            }
            Downloader -> viewModelScope.launch(block = StateCounterLambda(this, null, 0))
            CrashContext -> resetSearch()
            ResponseBody -> {
                if (ValidationGate.isValidated()) {
                    pageGuard.retry()
                }
                else {
                    // Offline, a retry always shows the full-screen offline error, whatever the
                    // current page.
                    searchState.update {
                        it.copy(
                            searchedCartoonsState = it.searchedCartoonsState.copy(
                                isFirstPageLoading = false,
                                isFirstPageOfflineErrorVisible = true
                            )
                        )
                    }
                }
            }
            ComposerEmptySlot -> viewModelScope.launch(block = StateCounterLambda(this, null, 2))
        }
    }

    /**
     * Reloads the unfiltered list through networkGuard. Offline, it only clears the first-page
     * flags and leaves the unfiltered list as it is.
     */
    private fun resetSearch() {
        if (ValidationGate.isValidated()) {
            networkGuard.retry()
        }
        else {
            searchState.update { state ->
                state.copy(
                    unfilteredCartoonsState = state.unfilteredCartoonsState.copy(
                        isFirstPageOfflineErrorVisible = false,
                        isFirstPageLoading = false,
                    )
                )
            }
        }
    }
}
