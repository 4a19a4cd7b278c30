/*
 * Keeps paginated article state and exposes it as a StateFlow. ResultCollector, imported as
 * Paginator, receives callbacks that fetch a page through GetArticlesUseCase, work out the next
 * page from currentPage, and write loading flags, errors and appended pages into one
 * MutableStateFlow. Collecting state triggers the first load, while later pages and refreshes
 * arrive through onAction. loadJob holds the running load so the reset callback can cancel it.
 */
package app.pagination

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.articles.ArticlesState
import app.article.Article
import app.event.ValidationGate
import app.pages.asPageUiText
import app.resume.ResultCollector as Paginator
import app.usecase.GetArticlesUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.WhileSubscribed
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.minutes

class ArticlesViewModel(
    private val getArticlesUseCase: GetArticlesUseCase
) : ViewModel() {

    private var loadJob: Job? = null
    private val uiState = MutableStateFlow(ArticlesState())


    private val uiStore: Paginator = Paginator(
        uiState.value.currentPage,
        { isLoading ->
            uiState.update { state ->
                state.copy(isFirstPageLoading = isLoading)
            }
        },
        { page ->
            getArticlesUseCase(page = page as Int)
        },
        {
            // This is read when called, so once currentPage 3 is stored the next request asks for
            // page 4.
            uiState.value.currentPage + 1
        },
        { throwable ->
            uiState.update { state ->
                state.copy(pageErrorMessage = throwable.asPageUiText())
            }
        },
        { items, newPage ->
            @Suppress("UNCHECKED_CAST")
            items as List<Article>
            // Pages accumulate onto the list, and a null list counts as empty. An empty page sets
            // isEndReached.
            uiState.update { state ->
                state.copy(
                    articles = state.articles.orEmpty() + items,
                    currentPage = newPage as Int,
                    isEndReached = items.isEmpty(),
                )
            }
        },
        {
            // Cancels the running load, resets the state and starts loading again.
            loadJob?.cancel()
            // Resetting clears the gathered articles and currentPage; without it, reloaded pages
            // would be appended onto the old list.
            uiState.value = ArticlesState()
            loadJob = viewModelScope.launch { uiStore.collect() }
        },
    )

    // Loads the first page as soon as the state starts being collected
    val state = uiState
        .onStart {
            // Under WhileSubscribed(2.minutes), this runs again only when the upstream restarts,
            // that is, when a subscriber arrives more than two minutes after the last one left.
            uiStore.collect()
        }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(2.minutes),
            initialValue = uiState.value
        )

    fun onAction(action: PaginationAction) {
        when (action) {
            NextPageAction -> {
                loadJob = viewModelScope.launch {
                    uiStore.collect()
                }
            }

            RefreshAction -> {
                refresh()
            }

        }
    }

    private fun refresh() {
        // If this check fails, the loading flag is cleared, the offline error shows and no retry
        // is made.
        if (ValidationGate.isValidated().not()) {
            uiState.update { currentState ->
                currentState.copy(
                    isFirstPageOfflineErrorVisible = true,
                    isFirstPageLoading = false,
                )
            }
            return
        } else {
            uiStore.retry()
        }
    }
}
