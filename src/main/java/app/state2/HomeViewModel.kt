/*
 * Keeps the home screen's whole state in one MutableStateFlow that every method updates. The
 * public state flow merges it with the login flow and writes the login flag back into it. The init
 * block watches that flag and starts either the anonymous load or a paged logged-in load. onAction
 * routes screen actions to the same loaders. loadPage is the one place where logged-in pages are
 * requested and folded into the state, and job tracks the load in flight so a restart can cancel
 * it.
 */
package app.state2

import app.cartoons.asCartoonListUiText
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.catalog.ErrorState
import app.catalog.SuccessResult
import app.errors.LoggedInHomeDataLoadFailedState
import app.event.FormattedString
import app.event.UiText
import app.home.di.HomeUseCases
import app.result.LoggedInHomeDataLoadResult
import app.ui5.ComposeHelpers
import com.gartafen.dozabanesho.R
import errors.ClientAuthError
import errors.JsonConvertError
import errors.NetworkError
import errors.SerializationError
import errors.SslError
import errors.UnknownError
import home.AnonymousHomeState
import home.HomeState
import home.LoggedInHomeState
import home2.HomeData
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The home screen's view model. Not logged in, it loads the home lists once (retry reloads them);
 * logged in, it pages through the "for you" list, one page each time the list reaches its end; an
 * empty first page shows the default home lists of that response instead.
 * The decompiled pieces of this logic are SuspendAction, ActionDispatcher and ForegroundUpdater
 * variant 1.
 */
class HomeViewModel(private val homeUseCases: HomeUseCases) : ViewModel() {

    /**
     * isUserLoggedIn starts as null, so the filterNotNull in init holds back every load until a
     * login value arrives.
     */
    val uiState = MutableStateFlow(
        HomeState(
            isUserLoggedIn = null,
            anonymousHomeState = AnonymousHomeState(homeData = null, errorMessage = null, isOfflineErrorVisible = false, isLoading = false),
            loggedInHomeState = LoggedInHomeState(),
            isExitApplicationDialogVisible = false,
        )
    )

    /**
     * The state combined with whether a user is logged in (ForegroundUpdater variant 1); shared
     * while collected and kept 30 seconds after the last collector leaves.
     */
    val state: StateFlow<HomeState> = combine(uiState, homeUseCases.getIsUserLoggedInUseCase.get().invoke()) { _, isUserLoggedIn ->
        uiState.update { it.copy(isUserLoggedIn = isUserLoggedIn) }
        // combine re-runs on every uiState change as well as every login change. Each state change
        // therefore passes through here and the latest login flag is reapplied. The stateIn seed
        // is the value from construction, when the flag is still null.
        uiState.value
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(30_000), uiState.value)

    /** The running logged-in page load; a restart cancels it first. */
    var job: Job? = null

    /**
     * Only the combine in state writes isUserLoggedIn. Nothing loads until something collects
     * state.
     */
    init {
        // Each time the logged-in flag changes, the content of that kind is loaded afresh.
        uiState.map { it.isUserLoggedIn }.distinctUntilChanged().filterNotNull().onEach { isUserLoggedIn ->
            if (isUserLoggedIn) restartLoggedInHomeData() else loadHomeData()
        }.launchIn(viewModelScope)
    }

    /**
     * Both retries reuse the loaders the init block calls. The two dialog actions only flip
     * isExitApplicationDialogVisible.
     */
    fun onAction(action: HomeAction) {
        when (action) {
            HomeAction.RetryHomeData -> loadHomeData()
            // This retry starts the list over from page 1, not from the page that failed, and
            // drops every page already held.
            HomeAction.RetryLoggedInHomeData -> restartLoggedInHomeData()
            HomeAction.LoadNextPage -> loadNextPage()
            HomeAction.ShowExitDialog -> uiState.update { it.copy(isExitApplicationDialogVisible = true) }
            HomeAction.HideExitDialog -> uiState.update { it.copy(isExitApplicationDialogVisible = false) }
        }
    }

    /**
     * Each call launches its own coroutine and is not stored in job, so restartLoggedInHomeData
     * never cancels it.
     */
    private fun loadHomeData() {
        viewModelScope.launch {
            // Loading clears an earlier error and keeps lists already shown (SuspendAction variant 2).
            uiState.update { it.copy(anonymousHomeState = it.anonymousHomeState.copy(errorMessage = null, isOfflineErrorVisible = false, isLoading = true)) }
            val result = homeUseCases.getHomeDataUseCase.get().invoke()
            uiState.update {
                // Success replaces the whole anonymous state. Both failure branches copy it
                // instead, so lists shown earlier stay visible under the error. A result that is
                // neither success nor error gets the generic "something went wrong" text.
                it.copy(
                    anonymousHomeState = when (result) {
                        is SuccessResult<HomeData, *> -> AnonymousHomeState(homeData = result.data, errorMessage = null, isOfflineErrorVisible = false, isLoading = false)
                        is ErrorState<*, ComposeHelpers> -> {
                            // Only NetworkError counts as offline: it shows the offline view with
                            // no message. Every other error gets its own text from
                            // asCartoonListUiText.
                            val isOffline = result.error == NetworkError
                            it.anonymousHomeState.copy(
                                errorMessage = if (isOffline) null else result.error.asCartoonListUiText(),
                                isOfflineErrorVisible = isOffline,
                                isLoading = false,
                            )
                        }
                        else -> it.anonymousHomeState.copy(errorMessage = FormattedString(R.string.error_something_went_wrong), isLoading = false)
                    }
                )
            }
        }
    }

    /** Starts the "for you" list again from its first page (ActionDispatcher default branch). */
    private fun restartLoggedInHomeData() {
        // Cancelling before the reset stops a page from the previous run from landing on the fresh
        // state.
        job?.cancel()
        // Replaces the whole logged-in state with its defaults before page 1 is requested.
        uiState.update { it.copy(loggedInHomeState = LoggedInHomeState()) }
        // The load is stored in job so the next restart can cancel it. loadNextPage also stores
        // its own load there.
        job = viewModelScope.launch { loadPage(1) }
    }

    private fun loadNextPage() {
        // The guard means a failed later page blocks further paging until RetryLoggedInHomeData
        // restarts from page 1.
        val loggedInState = uiState.value.loggedInHomeState
        // Nothing to do before the first page, while a page loads, after an error or at the end.
        if (loggedInState.cartoons == null || loggedInState.isFirstPageLoading || loggedInState.isPageLoading ||
            loggedInState.isEndReached || loggedInState.pageErrorMessage != null
        ) return
        // The next page is one past the page held (SuspendAction variant 0).
        job = viewModelScope.launch { loadPage(loggedInState.currentPage + 1) }
    }

    /**
     * Sets the loading flag that fits the page, calls the use case for that page, then merges the
     * answer into uiState. Page 1 uses the first-page flags and errors; later pages use the page
     * flags.
     */
    private suspend fun loadPage(page: Int) {
        val isFirstPage = page == 1
        uiState.update {
            // Exactly one of the two loading flags is true while a page is in flight. Any earlier
            // page error is cleared here, so it does not show during the new attempt.
            it.copy(loggedInHomeState = it.loggedInHomeState.copy(isFirstPageLoading = isFirstPage, isPageLoading = !isFirstPage, pageErrorMessage = null))
        }
        when (val result = homeUseCases.getLoggedInHomeDataUseCase.get().invoke(page)) {
            is LoggedInHomeDataLoadResult.SUCCESS -> uiState.update {
                val loggedInState = it.loggedInHomeState
                // New items are appended to those already held. For example, 20 held plus a
                // 20-item page 2 gives 40 with currentPage 2. After a restart, orEmpty starts page
                // 1 from nothing.
                val cartoons = loggedInState.cartoons.orEmpty() + result.data.cartoons
                val data = result.data
                it.copy(
                    // An empty first page shows the default home lists of the response instead,
                    // and the list ends there.
                    anonymousHomeState = if (isFirstPage && cartoons.isEmpty()) {
                        // The fallback lists come from the default fields of the same response, so
                        // no separate home request is made. isFirstPageListEmptyErrorVisible is
                        // set in the same case.
                        it.anonymousHomeState.copy(homeData = HomeData(data.defaultMovies, data.defaultSeries, data.defaultAges, data.defaultLanguages))
                    } else {
                        it.anonymousHomeState
                    },
                    loggedInHomeState = loggedInState.copy(
                        pageTitle = result.data.pageTitle,
                        cartoons = cartoons,
                        currentPage = page,
                        isFirstPageListEmptyErrorVisible = isFirstPage && cartoons.isEmpty(),
                        isFirstPageLoading = false,
                        isPageLoading = false,
                        // An empty page means there is nothing after it.
                        isEndReached = result.data.cartoons.isEmpty(),
                    )
                )
            }
            is LoggedInHomeDataLoadResult.FAILED -> uiState.update {
                val loggedInState = it.loggedInHomeState
                // Unknown host and no connection both count as offline. Only page 1 turns that
                // into the offline view; a later page always shows a message.
                val isOffline = result.state == LoggedInHomeDataLoadFailedState.UNKNOWN_HOST_ERROR ||
                    result.state == LoggedInHomeDataLoadFailedState.NO_INTERNET_CONNECTION_ERROR
                it.copy(
                    loggedInHomeState = if (isFirstPage) {
                        // A page 1 failure clears only the first-page loading flag. Offline shows
                        // the offline view with no message; any other failure shows its text.
                        loggedInState.copy(
                            firstPageErrorMessage = if (isOffline) null else result.state.asUiText(),
                            isFirstPageOfflineErrorVisible = isOffline,
                            isFirstPageLoading = false,
                        )
                    } else {
                        // A failed later page leaves cartoons and currentPage as they were, so the
                        // items already shown stay visible under the message.
                        loggedInState.copy(pageErrorMessage = result.state.asUiText(), isPageLoading = false)
                    }
                )
            }
        }
    }

    /**
     * Maps each failure state to a string resource. Both offline states share the connection
     * message, and any state not listed falls back to the generic network failure text.
     */
    private fun LoggedInHomeDataLoadFailedState.asUiText(): UiText = FormattedString(
        when (this) {
            LoggedInHomeDataLoadFailedState.UNKNOWN_HOST_ERROR,
            LoggedInHomeDataLoadFailedState.NO_INTERNET_CONNECTION_ERROR -> R.string.error_network_connection_unavailable
            LoggedInHomeDataLoadFailedState.UNAUTHORIZED_ERROR -> R.string.error_network_unauthorized
            LoggedInHomeDataLoadFailedState.TOO_MANY_REQUESTS_ERROR -> R.string.error_network_too_many_requests
            LoggedInHomeDataLoadFailedState.INTERNET_DATA_FORMATTING_ERROR -> R.string.error_network_serialization
            LoggedInHomeDataLoadFailedState.DATA_CONVERSION_ERROR -> R.string.error_network_json_conversion
            LoggedInHomeDataLoadFailedState.SECURE_CONNECTION_ERROR -> R.string.error_network_ssl_handshake
            LoggedInHomeDataLoadFailedState.DATA_UNDEFINED_ERROR -> R.string.error_something_went_wrong
            else -> R.string.error_network_failure
        }
    )
}

/** What the home screen asks of its view model. */
sealed interface HomeAction {
    data object RetryHomeData : HomeAction
    data object RetryLoggedInHomeData : HomeAction
    data object LoadNextPage : HomeAction
    data object ShowExitDialog : HomeAction
    data object HideExitDialog : HomeAction
}
