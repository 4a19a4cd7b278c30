/*
 * Holds the announcements screen state in one MutableStateFlow and exposes it as uiState. Starting
 * to collect uiState calls refresh. refresh either marks the screen offline or runs the use case's
 * flow in viewModelScope. That flow's start, results and failures each copy new flags into the
 * same state.
 */
package announcementsui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import announcements.AnnouncementsState
import app.announcements2.AnnouncementsViewModel
import app.catalog.ErrorState
import app.catalog.SuccessResult
import app.event.DynamicString
import app.event.ValidationGate
import app.pages.asPageUiText
import dagger.Lazy
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

/**
 * The announcements screen's ViewModel: loads the notices when the screen starts collecting and
 * again on refresh. The use case is held as a Lazy (SwitchingProvider 6).
 */
class AnnouncementManager(private val getAnnouncementsUseCase: Lazy<AnnouncementsViewModel>) : ViewModel() {

    /**
     * Starts with isLoading true, so the first frame shows the spinner before refresh has run.
     */
    private val state = MutableStateFlow(
        AnnouncementsState(
            announcements = null,
            errorMessage = null,
            isOfflineErrorVisible = false,
            isLoading = true,
        )
    )

    /**
     * The state is kept for 5 s after the last collector leaves, so a quick configuration change
     * keeps it. Once that sharing has stopped, a new collector runs onStart, and so refresh,
     * again.
     */
    val uiState = state
        .onStart { refresh() }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), state.value)

    fun refresh() {
        // Without a connection the offline error shows and nothing is requested.
        if (!ValidationGate.isValidated()) {
            // Keeps any announcements already loaded and ends loading, so the screen shows the
            // offline state in place of the spinner.
            state.update { it.copy(isOfflineErrorVisible = true, isLoading = false) }
            return
        }
        // The first Lazy.get creates the use case and later calls reuse it. Invoking it gives a
        // flow that each refresh collects in a new job.
        getAnnouncementsUseCase.get()()
            .onStart { state.update { it.copy(errorMessage = null, isOfflineErrorVisible = false, isLoading = true) } }
            .onEach { result ->
                when (result) {
                    is SuccessResult -> state.update { it.copy(announcements = result.data, isLoading = false) }
                    is ErrorState -> state.update { it.copy(errorMessage = result.error.asPageUiText(), isLoading = false) }
                }
            }
            .catch { error -> state.update { it.copy(errorMessage = DynamicString(error.message.orEmpty()), isLoading = false) } }
            .launchIn(viewModelScope)
    }
}
