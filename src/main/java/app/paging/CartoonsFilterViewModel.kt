package app.paging

import teldenia.TeldeNiaState
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import app.navigation.screens.TeldeNiaScreen
import app.resume.ResultCollector
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import network.ConnectivityChecker
import usecases.Provider

class CartoonsFilterViewModel(
    private val getCartoonsFilteredByAgeUseCase: Provider,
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
        { isLoading -> _state.update { it.copy(isLoading = isLoading) } },
        { nextPage -> getCartoonsFilteredByAgeUseCase(_state.value.ageId, nextPage) },
        { _state.value.currentPage + 1 },
        { error -> _state.update { it.copy(errorMessage = error) } },
        { cartoons, newPage ->
            _state.update {
                // New results are appended to the loaded list, and a null list counts as empty.
                it.copy(
                    cartoons = it.cartoons.orEmpty() + cartoons,
                    currentPage = newPage
                )
            }
        },
        { _, cartoons -> cartoons.isEmpty() }
    )

    fun onAction(action: TeldeNiaAction) {
        when (action) {
            TeldeNiaAction.RefreshCartoons -> {
                // Refresh loads the next page without clearing the cartoons already loaded.
                refreshJob = viewModelScope.launch {
                    loadNextCartoons()
                }
            }
            TeldeNiaAction.LoadNextCartoons -> loadNextCartoons()
        }
    }

    fun loadNextCartoons() {
        // Without a connection only the error is shown and loading stops
        if (!ConnectivityChecker.isConnected()) {
            // When offline, no request is made; the error is shown and loading is cleared.
            _state.update {
                it.copy(
                    isNetworkErrorVisible = true,
                    isLoading = false
                )
            }
            return
        }
        listState.loadNextItems()
    }
}
