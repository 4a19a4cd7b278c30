package app.playback

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import app.cartoons.asCartoonListUiText
import app.cartoons.language.LanguageCartoonsState
import app.cartoons3.CartoonsLanguageFilter
import app.catalog.Cartoon
import app.event.FormattedString
import app.event.ValidationGate
import app.navigation.screens.LanguageCartoonsScreen
import app.resume.ResultCollector
import com.gartafen.dozabanesho.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.WhileSubscribed
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.minutes

class LanguageCartoonsViewModel(
    val getCartoonsFilteredByLanguageUseCase: dagger.Lazy<CartoonsLanguageFilter>,
    savedStateHandle: androidx.lifecycle.SavedStateHandle,
) : ViewModel() {

    /**
     * This is read first because the initial state below takes its title and id from this route.
     */
    private val screen: LanguageCartoonsScreen =
        savedStateHandle.toRoute<LanguageCartoonsScreen>()

    /**
     * The state starts with isFirstPageLoading true and page 1, so the first-page loader shows
     * before any fetch; later initializers read mutableState.value, so it must stay declared above
     * them.
     */
    val mutableState: MutableStateFlow<LanguageCartoonsState> =
        MutableStateFlow(
            LanguageCartoonsState(
                languageTitle = screen.languageTitle,
                languageId = screen.languageId,
                cartoons = null,
                currentPage = 1,
                firstPageErrorMessage = null,
                isFirstPageOfflineErrorVisible = false,
                isFirstPageListEmptyErrorVisible = false,
                isFirstPageLoading = true,
                pageErrorMessage = null,
                isEndReached = false,
                isPageLoading = false,
            )
        )

    /**
     * onStart reloads from the first page when collection begins; WhileSubscribed(2.minutes) keeps
     * the upstream alive for two minutes after the last collector leaves, so a brief gap does not
     * rerun it.
     */
    val state: StateFlow<LanguageCartoonsState> =
        mutableState
            .onStart { reload() }
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(2.minutes),
                initialValue = mutableState.value,
            )

    /**
     * initialPageKey is read once here, so it is the 1 set in the initial state above.
     */
    val listController: ResultCollector =
        ResultCollector(
            mutableState.value.currentPage,
            // Until a page has come (currentPage 1) the first-page fields are used, then the page
            // fields; a new request hides the error of the one before.
            { isLoading ->
                mutableState.update {
                    if (it.currentPage == 1) {
                        if (isLoading) it.copy(isFirstPageLoading = true, firstPageErrorMessage = null, isFirstPageOfflineErrorVisible = false)
                        else it.copy(isFirstPageLoading = false)
                    } else {
                        if (isLoading) it.copy(isPageLoading = true, pageErrorMessage = null) else it.copy(isPageLoading = false)
                    }
                }
            },
            { nextPage -> getCartoonsFilteredByLanguageUseCase.get()(mutableState.value.languageId, nextPage as Int) },
            // The next page is always the current one plus one.
            { mutableState.value.currentPage + 1 },
            { error ->
                mutableState.update {
                    if (it.currentPage == 1) it.copy(firstPageErrorMessage = error.asCartoonListUiText())
                    else it.copy(pageErrorMessage = error.asCartoonListUiText())
                }
            },
            { cartoons, newPage ->
                @Suppress("UNCHECKED_CAST")
                cartoons as List<Cartoon>
                mutableState.update {
                    // An empty page ends the list; an empty first page shows the empty-list error.
                    it.copy(
                        cartoons = it.cartoons.orEmpty() + cartoons,
                        currentPage = newPage as Int,
                        isEndReached = cartoons.isEmpty(),
                        isFirstPageListEmptyErrorVisible = it.currentPage == 1 && cartoons.isEmpty(),
                    )
                }
            },
            {
                // Cancel any running load first, so two loads never write state at the same
                // time; then start again from the first page.
                loadJob?.cancel()
                mutableState.update {
                    it.copy(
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
                }
                loadJob = viewModelScope.launch { loadNextPage() }
            },
        )

    var loadJob: Job? = null

    /**
     * Start stores the launched job in loadJob, replacing any earlier reference.
     */
    fun onAction(action: LanguageCartoonsAction) {
        when (action) {
            LanguageCartoonsAction.Start ->
                viewModelScope.launch { loadNextPage() }.also { job -> loadJob = job }

            LanguageCartoonsAction.Retry -> reload()
        }
    }

    fun reload() {
        // When validation fails, the offline error replaces the loader and listController.retry()
        // is skipped.
        if (!ValidationGate.isValidated()) {
            mutableState.update { previous ->
                previous.copy(
                    isFirstPageOfflineErrorVisible = true,
                    isFirstPageLoading = false,
                )
            }
            return
        }

        listController.retry()
    }

    /**
     * Loads the next page; offline, no request is made and the network error shows instead.
     */
    private suspend fun loadNextPage() {
        if (!ValidationGate.isValidated()) {
            mutableState.update {
                if (it.currentPage == 1) it.copy(isFirstPageOfflineErrorVisible = true, isFirstPageLoading = false)
                else it.copy(isPageLoading = false, pageErrorMessage = FormattedString(R.string.error_network_connection_unavailable))
            }
            return
        }
        listController.collect()
    }
}

/** What the cartoons-of-one-language screen asks of LanguageCartoonsViewModel. */
sealed interface LanguageCartoonsAction {
    /** Loads the next page when the list reaches its end. */
    data object Start : LanguageCartoonsAction

    /** Starts the list again from its first page (the retry of an error). */
    data object Retry : LanguageCartoonsAction
}
