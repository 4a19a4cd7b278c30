package app.favorites.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.catalog.ErrorState
import app.catalog.SuccessResult
import app.event.ConfirmEvent
import app.event.ResetEvent
import app.event.UiEvent
import app.event.hasInternet
import app.messages.toFooterMessage
import app.network.errors.NoOpRequest
import app.resume.ResultCollector
import app.ui2.FooterItemModel
import app.viewport.ViewportState
import favorites.usecases.FavoritesUseCases
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.seconds

class FavoritesViewModel(
    private val favoritesUseCases: FavoritesUseCases,
) : ViewModel() {
    private var refreshJob: Job? = null
    private val uiState = MutableStateFlow(
        FooterItemModel(null, null, null, 1, null, false, false, true, null, false, false, true)
    )
    /**
     * Collecting starts loadFavorites. Sharing stops 2 seconds after the last collector leaves,
     * and a later subscription runs loadFavorites again.
     */
    val cartoons = uiState
        .onStart { loadFavorites() }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(2.seconds), uiState.value)

    private val effects = ResultCollector(
        uiState.value.currentPage,
        { isLoading -> uiState.update { it.copy(isPageLoading = isLoading) } },
        { page -> favoritesUseCases.getFavoriteCartoons(page) },
        { uiState.value.currentPage + 1 },
        { error ->
            if (error == ViewportState.Idle) {
                actionChannel.send(ConfirmEvent)
                actionChannel.send(ResetEvent)
            } else {
                uiState.update {
                    // A failure on page 1 sets the first-page message; later pages set only
                    // pageErrorMessage.
                    if (it.currentPage == 1) {
                        it.copy(firstPageErrorMessage = error.toFooterMessage())
                    } else {
                        it.copy(pageErrorMessage = error.toFooterMessage())
                    }
                }
            }
        },
        { newItems, nextPage -> uiState.update { it.copy(favorites = newItems, currentPage = nextPage) } },
        { uiState.update { it.copy(isEndReached = true) } },
    )
    /**
     * Both channels use the default rendezvous capacity, so send suspends until a collector
     * receives. Each event goes to only one collector.
     */
    private val eventChannel = Channel<UiEvent>()
    val eventFlow = eventChannel.receiveAsFlow()
    private val actionChannel = Channel<UiEvent>()
    val actionFlow = actionChannel.receiveAsFlow()

    fun onAction(action: FavoritesAction) {
        when (action) {
            LoadFavorites -> loadFavorites()
            ShowError -> showError()
            is SelectedChildChanged -> {
                val index = action.index
                val child = action.child
                viewModelScope.launch {
                    favoritesUseCases.updateSelectedChild(child, index)
                }
            }

            StartRefresh -> execute()
        }
    }

    private fun execute() {
        // Keeps the handle of the latest refresh.
        refreshJob = viewModelScope.launch {
            loadFavorites()
        }
    }

    fun loadFavorites() {
        // Offline: clears the children loading flag and returns without fetching.
        if (!hasInternet()) {
            uiState.update { it.copy(isChildrenLoading = false) }
            return
        }

        // Each call launches a new collection in viewModelScope.
        favoritesUseCases.getChildrenUseCase.get().invoke()
            .onStart { uiState.update { it.copy(isChildrenLoading = true) } }
            .onEach { result ->
                when (result) {
                    is SuccessResult -> uiState.update { it.copy(items = result.items) }
                    is ErrorState -> if (result.error == NoOpRequest) {
                        eventChannel.send(ConfirmEvent)
                    }
                }
            }
            .catch { uiState.update { it.copy(isChildrenLoading = false) } }
            .launchIn(viewModelScope)
    }

    fun showError() {
        // Offline: shows the first-page offline error and stops loading without requesting a page.
        if (!hasInternet()) {
            uiState.update { it.copy(isFirstPageOfflineErrorVisible = true, isFirstPageLoading = false) }
            return
        }
        effects.loadNextItems()
    }
}
