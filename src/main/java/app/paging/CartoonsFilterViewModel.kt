package app.paging

import teldenia.TeldeNiaState
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import app.cartoons.asCartoonListUiText
import app.cartoons2.CartoonsFilteredByAgeHolder
import app.catalog.Cartoon
import app.event.FormattedString
import app.event.ValidationGate
import com.gartafen.dozabanesho.R
import app.navigation.screens.TeldeNiaScreen
import app.resume.ResultCollector
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.WhileSubscribed
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class CartoonsFilterViewModel(
    private val getCartoonsFilteredByAgeUseCase: dagger.Lazy<CartoonsFilteredByAgeHolder>,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {
    private var refreshJob: Job? = null

    /**
     * The route arguments are decoded from saved state; ageId and ageTitle seed the initial state.
     */
    private val screenDetails = savedStateHandle.toRoute<TeldeNiaScreen>()

    private val _state = MutableStateFlow(
        value = TeldeNiaState(
            ageId = screenDetails.ageId,
            ageTitle = screenDetails.ageTitle
        )
    )

    /**
     * onStart runs each time the upstream starts. That happens on the first collection and again
     * when collection resumes after the two-minute timeout, so the next page loads then.
     */
    val state: StateFlow<TeldeNiaState> = _state
        .onStart {
            loadNextCartoons()
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(stopTimeout = 2.minutes),
            initialValue = _state.value
        )

    /**
     * This is declared after state, but onStart runs only on collection, so listState exists
     * before loadNextCartoons uses it.
     */
    private val listState = ResultCollector(
        _state.value.currentPage,
        // Until a page has come (currentPage 1) the first-page fields are used, then the page
        // fields.
        { isLoading ->
            // A new request hides the error of the one before.
            _state.update {
                if (it.currentPage == 1) {
                    if (isLoading) it.copy(isFirstPageLoading = true, firstPageErrorMessage = null, isFirstPageOfflineErrorVisible = false)
                    else it.copy(isFirstPageLoading = false)
                } else {
                    if (isLoading) it.copy(isPageLoading = true, pageErrorMessage = null) else it.copy(isPageLoading = false)
                }
            }
        },
        { nextPage -> getCartoonsFilteredByAgeUseCase.get()(_state.value.ageId, nextPage as Int) },
        { _state.value.currentPage + 1 },
        { error ->
            _state.update {
                if (it.currentPage == 1) it.copy(firstPageErrorMessage = error.asCartoonListUiText())
                else it.copy(pageErrorMessage = error.asCartoonListUiText())
            }
        },
        { cartoons, newPage ->
            @Suppress("UNCHECKED_CAST")
            cartoons as List<Cartoon>
            _state.update {
                // New results are appended to the loaded list, and a null list counts as empty.
                // An empty page ends the list; an empty first page shows the empty-list error.
                it.copy(
                    cartoons = it.cartoons.orEmpty() + cartoons,
                    currentPage = newPage as Int,
                    isEndReached = cartoons.isEmpty(),
                    isFirstPageListEmptyErrorVisible = it.currentPage == 1 && cartoons.isEmpty(),
                )
            }
        },
        {}
    )

    fun onAction(action: TeldeNiaAction) {
        when (action) {
            TeldeNiaAction.RefreshCartoons -> {
                // Refresh stops the previous refresh and starts the list again from its first page.
                refreshJob?.cancel()
                listState.retry()
                _state.update { TeldeNiaState(ageId = it.ageId, ageTitle = it.ageTitle) }
                refreshJob = viewModelScope.launch {
                    loadNextCartoons()
                }
            }
            TeldeNiaAction.LoadNextCartoons -> viewModelScope.launch { loadNextCartoons() }
        }
    }

    suspend fun loadNextCartoons() {
        // Without a connection only the error is shown and loading stops
        if (!ValidationGate.isValidated()) {
            // When offline, no request is made; the error is shown and loading is cleared.
            _state.update {
                if (it.currentPage == 1) it.copy(isFirstPageOfflineErrorVisible = true, isFirstPageLoading = false)
                else it.copy(isPageLoading = false, pageErrorMessage = FormattedString(R.string.error_network_connection_unavailable))
            }
            return
        }
        listState.collect()
    }
}

/** What the cartoons-of-one-age screen asks of CartoonsFilterViewModel. */
sealed interface TeldeNiaAction {
    /** Starts the list again from its first page (the retry of an error). */
    data object RefreshCartoons : TeldeNiaAction

    /** Loads the next page when the list reaches its end. */
    data object LoadNextCartoons : TeldeNiaAction
}
