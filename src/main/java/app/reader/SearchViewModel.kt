/*
 * Drives a paginated cartoon search screen whose whole UI state is one SearchState kept in the
 * SavedStateHandle, so it is restored when the process is recreated. Two ResultCollector instances
 * feed it: networkGuard pages through the unfiltered list for the route's cartoon type, and
 * pageGuard pages through results filtered by the query and the selected filters. Both are built
 * from lambdas that write loading flags, errors and appended pages back into searchState, and that
 * read their request parameters from searchState.value when they are called. onAction maps each
 * SearchAction to a state update, a debounced search or a reload, and ValidationGate decides
 * between loading and showing offline errors.
 */
package app.reader

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import app.cartoons.asCartoonListUiText
import app.catalog.Cartoon
import app.event.FormattedString
import app.event.ValidationGate
import app.navigation.screens.SearchScreen
import app.resume.ResultCollector
import com.gartafen.dozabanesho.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.WhileSubscribed
import kotlinx.coroutines.flow.onStart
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
     * A value already saved under "searchState" is used instead of initialValue, and each update
     * is written back to the handle.
     */
    val searchState = savedStateHandle.getMutableStateFlow(
        key = "searchState",
        initialValue = run {
            // Reads the SearchScreen route arguments; only cartoonType is taken from them.
            val args = savedStateHandle.toRoute<SearchScreen>()

            SearchState(
                cartoonType = args.cartoonType,
                unfilteredCartoonsState = UnfilteredCartoonsState(),
                searchedCartoonsState = SearchedCartoonsState(),
            )
        }
    )

    /**
     * onStart makes resetSearch run whenever the shared upstream starts: on the first subscriber,
     * and again once no subscriber has been present for two minutes and sharing stopped. Shorter
     * gaps, such as a configuration change, keep the flow running, so the list is not reloaded.
     */
    val searchResults = searchState.onStart { resetSearch() }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(stopTimeout = 2.minutes),
        initialValue = searchState.value
    )

    /**
     * Keeps the latest debounced search coroutine so updateSearch and ResponseBody can cancel it
     * before starting another.
     */
    private var errorJob: Job? = null

    private fun scheduleNetworkCheck() {
        // If the query changes from "a" to "ab" within 500 ms, updateSearch cancels this job
        // during the delay, so only the search for "ab" reaches the request.
        errorJob = viewModelScope.launch {
            // Short debounce before the search request
            delay(500)

            // Online, the request goes to pageGuard; offline, an error is written instead, and
            // which one depends on the page.
            if (ValidationGate.isValidated()) {
                pageGuard.collect()
            }

            else {
                searchState.update { state ->
                    val cartoonsState = state.searchedCartoonsState
                    state.copy(
                        searchedCartoonsState = if (cartoonsState.currentPage == 1) {
                            // On page 1 the full offline screen replaces the first-page spinner.
                            cartoonsState.copy(
                                isFirstPageOfflineErrorVisible = true,
                                isFirstPageLoading = false,
                            )
                        }
                        else {
                            // On later pages the loaded cartoons stay and an inline network
                            // message replaces the page spinner.
                            cartoonsState.copy(
                                isPageLoading = false,
                                pageErrorMessage = FormattedString(R.string.error_network_connection_unavailable),
                            )
                        }
                    )
                }
            }
        }
    }

    /**
     * Holds the unfiltered-list collection so networkGuard's restart lambda can cancel it before
     * launching a new one.
     */
    private var loadJob: Job? = null

    /**
     * The starting page is read once from the state at construction, so a restored state with
     * currentPage 3 starts here at 3. Page values reach the lambdas untyped and are cast to Int.
     */
    private val networkGuard: ResultCollector = ResultCollector(
        searchState.value.unfilteredCartoonsState.currentPage,
        // The first-page flag can be true only on the first page.
        { isLoading ->
            searchState.update {
                val cartoonsState = it.unfilteredCartoonsState
                // Loading with currentPage 1 sets both flags true; with currentPage 4 only
                // isPageLoading is true, so the full-screen spinner shows only for the first page.
                it.copy(unfilteredCartoonsState = cartoonsState.copy(isFirstPageLoading = cartoonsState.currentPage == 1 && isLoading, isPageLoading = isLoading))
            }
        },
        { currentPage ->
            searchUseCases.getUnfilteredCartoonsUseCase.get()(
                cartoonType = searchState.value.cartoonType,
                page = currentPage as Int
            )
        },
        { searchState.value.unfilteredCartoonsState.currentPage + 1 },
        { error ->
            // On the first page the message goes into one field, and on later pages into the
            // other.
            searchState.update {
                val cartoonsState = it.unfilteredCartoonsState
                it.copy(
                    unfilteredCartoonsState = if (cartoonsState.currentPage == 1) cartoonsState.copy(firstPageErrorMessage = error.asCartoonListUiText())
                    else cartoonsState.copy(pageErrorMessage = error.asCartoonListUiText())
                )
            }
        },
        { items, newPage ->
            @Suppress("UNCHECKED_CAST")
            items as List<Cartoon>
            // An empty first page marks the result as empty; otherwise the page is appended.
            searchState.update {
                val cartoonsState = it.unfilteredCartoonsState
                it.copy(
                    unfilteredCartoonsState = if (cartoonsState.currentPage == 1 && items.isEmpty()) {
                        // The list and currentPage stay as they are; only the empty-result screen
                        // and the end flag change.
                        cartoonsState.copy(isFirstPageListEmptyErrorVisible = true, isEndReached = true)
                    } else {
                        // With 20 cartoons, 20 new items and newPage 3, the list grows to 40 and
                        // currentPage becomes 3. An empty later page keeps the list, still takes
                        // newPage and sets isEndReached. orEmpty treats the null list left by a
                        // reset as empty.
                        cartoonsState.copy(cartoons = cartoonsState.cartoons.orEmpty() + items, currentPage = newPage as Int, isEndReached = items.isEmpty())
                    }
                )
            }
        },
        {
            // Starts the unfiltered list again from its first page.
            loadJob?.cancel()
            // Replacing the whole UnfilteredCartoonsState drops the loaded cartoons, errors and
            // flags and returns paging to that class's defaults.
            searchState.update { it.copy(unfilteredCartoonsState = UnfilteredCartoonsState()) }
            // loadJob keeps the new coroutine so the next restart can cancel it.
            loadJob = viewModelScope.launch { networkGuard.collect() }
        },
    )

    /**
     * Its fetch lambda reads the query text, sort and every filter from searchState.value when the
     * request starts, not when this collector is built.
     */
    private val pageGuard: ResultCollector = ResultCollector(
        searchState.value.searchedCartoonsState.currentPage,
        { isLoading ->
            searchState.update {
                val cartoonsState = it.searchedCartoonsState
                // Same rule as networkGuard: the full-screen spinner only on page 1.
                it.copy(searchedCartoonsState = cartoonsState.copy(isFirstPageLoading = cartoonsState.currentPage == 1 && isLoading, isPageLoading = isLoading))
            }
        },
        { currentPage ->
            searchUseCases.searchCartoonsUseCase.get()(
                cartoonType = searchState.value.cartoonType,
                page = currentPage as Int,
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
        { searchState.value.searchedCartoonsState.currentPage + 1 },
        { error ->
            searchState.update {
                val cartoonsState = it.searchedCartoonsState
                it.copy(
                    searchedCartoonsState = if (cartoonsState.currentPage == 1) cartoonsState.copy(firstPageErrorMessage = error.asCartoonListUiText())
                    else cartoonsState.copy(pageErrorMessage = error.asCartoonListUiText())
                )
            }
        },
        { items, newPage ->
            @Suppress("UNCHECKED_CAST")
            items as List<Cartoon>
            searchState.update {
                val cartoonsState = it.searchedCartoonsState
                it.copy(
                    searchedCartoonsState = if (cartoonsState.currentPage == 1 && items.isEmpty()) {
                        // An empty first page shows the empty-result state and keeps the query and
                        // filters, so the user can change them.
                        cartoonsState.copy(isFirstPageListEmptyErrorVisible = true, isEndReached = true)
                    } else {
                        cartoonsState.copy(cartoons = cartoonsState.cartoons.orEmpty() + items, currentPage = newPage as Int, isEndReached = items.isEmpty())
                    }
                )
            }
        },
        {
            // Starts the searched list again from its first page, keeping the query and the
            // filters, and searches after the debounce.
            searchState.update {
                // Unlike networkGuard's restart, this keeps the query, filters, sort and sheet
                // visibility and resets only paging fields; isFirstPageLoading is set true at once
                // so the spinner shows during the 500 ms debounce.
                it.copy(
                    searchedCartoonsState = it.searchedCartoonsState.copy(
                        cartoons = null,
                        currentPage = 1,
                        firstPageErrorMessage = null,
                        isFirstPageOfflineErrorVisible = false,
                        isFirstPageListEmptyErrorVisible = false,
                        isFirstPageLoading = true,
                        pageErrorMessage = null,
                        isPageLoading = false,
                        isEndReached = false,
                    )
                )
            }
            // The request itself waits in scheduleNetworkCheck, which also decides between loading
            // and the offline error.
            scheduleNetworkCheck()
        },
    )

    /**
     * A changed query or filter starts the search again from its first page; a search still
     * waiting or running is cancelled first.
     */
    private fun updateSearch(update: (SearchedCartoonsState) -> SearchedCartoonsState) {
        // Cancelling first stops a pending debounced search from firing with the old query after
        // the new one is set.
        errorJob?.cancel()
        // The state changes before retry so pageGuard's fetch lambda, which reads
        // searchState.value, sees the new query or filter.
        searchState.update { it.copy(searchedCartoonsState = update(it.searchedCartoonsState)) }
        pageGuard.retry()
    }

    /**
     * Filter and query changes go through updateSearch; the two sheet actions only toggle
     * isAdvancedSearchSheetVisible and load nothing.
     */
    fun onAction(
        action: SearchAction,
    ) {
        when (action) {
            is SearchQueryChanged -> {
                // Only a changed text searches again; a moved cursor or selection just updates
                // the field.
                val queryState = searchState.value.searchedCartoonsState.searchQueryState
                // TextFieldValue also carries the selection and composition, so comparing only the
                // text avoids a search when, for example, the cursor in "cat" moves from index 3
                // to 1.
                if (queryState.value.text == action.newValue.text) {
                    searchState.update {
                        it.copy(searchedCartoonsState = it.searchedCartoonsState.copy(searchQueryState = queryState.copy(value = action.newValue)))
                    }
                } else {
                    updateSearch { it.copy(searchQueryState = it.searchQueryState.copy(value = action.newValue)) }
                }
            }
            is AgeSelected -> updateSearch { it.copy(selectedAge = action.age) }
            is SortByChanged -> updateSearch { it.copy(selectedSortByItem = action.sortByItem) }
            is CategoryChanged -> updateSearch { it.copy(selectedCategory = action.category) }
            is LanguageSelected -> updateSearch { it.copy(selectedLanguage = action.language) }
            is YearSelected -> updateSearch { it.copy(selectedYear = action.year) }
            is AccentChanged -> updateSearch { it.copy(selectedAccent = action.accent) }
            is SubtitleItemSelected -> updateSearch { it.copy(selectedSubtitleItem = action.subtitleItem) }
            // Requests the next searched page after the debounce, leaving the current page and
            // filters as they are.
            ScheduleNetworkCheck -> scheduleNetworkCheck()
            AvailableState -> {
                loadJob = viewModelScope.launch {
                    // The connection is checked inside the coroutine, just before collecting.
                    if (ValidationGate.isValidated()) {
                        networkGuard.collect()
                    }
                    else {
                        // Offline on page 1 stops the first-page spinner and shows the full
                        // offline error. Later pages get the inline network error.
                        searchState.update { state ->
                            val cartoonsState = state.unfilteredCartoonsState
                            state.copy(
                                unfilteredCartoonsState = if (cartoonsState.currentPage == 1) {
                                    cartoonsState.copy(
                                        isFirstPageOfflineErrorVisible = true,
                                        isFirstPageLoading = false,
                                    )
                                }
                                else {
                                    cartoonsState.copy(
                                        isPageLoading = false,
                                        pageErrorMessage = FormattedString(R.string.error_network_connection_unavailable),
                                    )
                                }
                            )
                        }
                    }
                }
            }
            Downloader -> searchState.update {
                it.copy(searchedCartoonsState = it.searchedCartoonsState.copy(isAdvancedSearchSheetVisible = false))
            }
            // The same reload that searchResults runs when its collection starts.
            CrashContext -> resetSearch()
            ResponseBody -> {
                // Online, any pending debounced search is cancelled before pageGuard.retry, so an
                // older query cannot run beside the retried one.
                if (ValidationGate.isValidated()) {
                    errorJob?.cancel()
                    pageGuard.retry()
                }
                else {
                    // Unlike the offline branch of scheduleNetworkCheck, this ignores currentPage,
                    // sets no inline message and leaves loaded cartoons in place.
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
            // Showing the sheet changes no filter, so nothing is reloaded.
            ComposerEmptySlot -> searchState.update {
                it.copy(searchedCartoonsState = it.searchedCartoonsState.copy(isAdvancedSearchSheetVisible = true))
            }
        }
    }

    /**
     * Reloads the unfiltered list through networkGuard. Offline, it stops the first-page spinner,
     * shows the first-page offline error and leaves the unfiltered list as it is.
     */
    private fun resetSearch() {
        if (ValidationGate.isValidated()) {
            networkGuard.retry()
        }
        else {
            // currentPage is not checked, so these flags are set even when later pages are already
            // loaded.
            searchState.update { state ->
                state.copy(
                    unfilteredCartoonsState = state.unfilteredCartoonsState.copy(
                        isFirstPageOfflineErrorVisible = true,
                        isFirstPageLoading = false,
                    )
                )
            }
        }
    }
}
