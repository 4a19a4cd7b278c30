/*
 * Exposes the about-us screen state as a StateFlow that starts loading when its first collector
 * subscribes. refresh either flags the offline error at once when ValidationGate is not validated,
 * or collects the flow returned by invoking the lazily provided dependency in viewModelScope.
 * Results, errors and thrown exceptions are all folded into the shared MutableStateFlow, and
 * uiState mirrors it while keeping its upstream alive for two minutes after the last subscriber
 * leaves.
 */
package app.aboutus4

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.aboutus.AboutUsState
import app.aboutus3.AboutUsDependencies
import app.catalog.ErrorState
import app.catalog.SuccessResult
import app.event.DynamicString
import app.event.ValidationGate
import app.pages.asPageUiText
import dagger.Lazy
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.WhileSubscribed
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

class AboutUsViewModel(private val getAboutUsUseCase: Lazy<AboutUsDependencies>) : ViewModel() {

    /**
     * Starts with isLoading true, so the UI shows a loading state before the first refresh has
     * emitted anything.
     */
    private val state =
        MutableStateFlow(
            AboutUsState(
                aboutUs = null,
                errorMessage = null,
                isOfflineErrorVisible = false,
                isLoading = true,
            ),
        )

    // Loading starts when the first collector subscribes
    val uiState =
        state
            .onStart { refresh() }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(2.minutes), state.value)

    fun refresh() {
        // When validation fails, the dependency is never called, and loading is cleared so the
        // offline error replaces the spinner.
        if (!ValidationGate.isValidated()) {
            state.update { it.copy(isOfflineErrorVisible = true, isLoading = false) }
            return
        }

        // get() resolves the Lazy only on the first refresh, and the second call invokes the
        // resolved dependency to obtain the result flow.
        getAboutUsUseCase.get()()
            .onStart {
                // Clears the earlier error and offline flags before collection begins, so a retry
                // does not keep showing a stale error.
                state.update { it.copy(errorMessage = null, isOfflineErrorVisible = false, isLoading = true) }
            }
            .onEach { result ->
                when (result) {
                    is SuccessResult -> state.update { it.copy(aboutUs = result.data, isLoading = false) }
                    is ErrorState -> state.update {
                        // aboutUs is left unchanged here, so data from an earlier success stays
                        // visible next to the error.
                        it.copy(errorMessage = result.error.asPageUiText(), isLoading = false)
                    }
                }
            }
            .catch { error ->
                state.update { it.copy(errorMessage = DynamicString(error.message.orEmpty()), isLoading = false) }
            }
            .launchIn(viewModelScope)
    }

}
