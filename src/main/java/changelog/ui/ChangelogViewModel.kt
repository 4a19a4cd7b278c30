/*
 * Exposes the app changelog as UI state and loads it when collection begins. A private
 * MutableStateFlow holds the changelog, the error text, the offline flag and the loading flag.
 * When ValidationGate rejects, refreshChangelog marks an offline error. Otherwise it collects the
 * use case's flow in viewModelScope and folds each result into that state. The public changelog
 * flow runs refreshChangelog each time sharing starts. It keeps sharing for two minutes after the
 * last subscriber leaves.
 */
package changelog.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.changelog.AppChangelogHolder
import app.catalog.ErrorState
import app.catalog.SuccessResult
import app.changelog2.AppChangelogState
import app.event.DynamicString
import app.event.ValidationGate
import app.pages.asPageUiText
import dagger.Lazy
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.WhileSubscribed
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlin.time.Duration.Companion.minutes

class ChangelogViewModel(private val getAppChangelogUseCase: Lazy<AppChangelogHolder>) : ViewModel() {
    /**
     * Starts in the loading state so the UI shows progress before the first result arrives.
     */
    private val changelogState = MutableStateFlow(
        AppChangelogState(
            appChangelog = null,
            errorMessage = null,
            isOfflineErrorVisible = false,
            isLoading = true
        )
    )
    /**
     * onStart fires each time stateIn begins sharing, so returning after the two-minute timeout
     * triggers a reload.
     */
    val changelog = changelogState.onStart {
        refreshChangelog()
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(stopTimeout = 2.minutes),
        initialValue = changelogState.value
    )

    fun refreshChangelog() {
        // Without validation the fetch is skipped entirely, and only the offline error is shown.
        if (!ValidationGate.isValidated()) {
            changelogState.update { state ->
                state.copy(
                    isOfflineErrorVisible = true,
                    isLoading = false
                )
            }
            return
        }

        // get() resolves the Lazy on first use; each call launches a new collection, so repeated
        // calls can run at the same time.
        getAppChangelogUseCase.get().getChangelog()
            .onStart {
                // Clears any earlier error or offline flag before loading begins.
                changelogState.update { state ->
                    state.copy(errorMessage = null, isOfflineErrorVisible = false, isLoading = true)
                }
            }
            .map { result ->
                changelogState.update { state ->
                    when (result) {
                        is SuccessResult -> state.copy(
                            appChangelog = result.data,
                            errorMessage = null,
                            isOfflineErrorVisible = false,
                            isLoading = false
                        )
                        is ErrorState -> state.copy(
                            errorMessage = result.error.asPageUiText(),
                            isOfflineErrorVisible = false,
                            isLoading = false
                        )
                        else -> state.copy(isLoading = false)
                    }
                }
            }
            .catch { exception ->
                changelogState.update { state ->
                    state.copy(
                        errorMessage = DynamicString(exception.message.orEmpty()),
                        isOfflineErrorVisible = false,
                        isLoading = false
                    )
                }
            }
            .launchIn(viewModelScope)
    }
}
