/*
 * Loads the app guide and exposes its content, loading flag, error message and offline flag as one
 * state flow. Collecting state starts a fetch through onStart, and fetchAppGuide can also be
 * called directly to retry. Each fetch checks ValidationGate first, then maps the use case's
 * results onto the state.
 */
package app.guide.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.catalog.ErrorState
import app.catalog.SuccessResult
import app.event.DynamicString
import app.event.ValidationGate
import app.pages.asPageUiText
import app.guide.state.AppGuideState
import app.guide2.AppGuideHolder
import javax.inject.Provider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.WhileSubscribed
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlin.time.Duration.Companion.minutes

class AppGuideViewModel(private val getAppGuideUseCase: Provider<@JvmSuppressWildcards AppGuideHolder>) : ViewModel() {
    /**
     * Starts as loading so the first frame shows progress before any fetch finishes.
     */
    private val _state = MutableStateFlow(AppGuideState(isLoading = true))
    val state = _state
        .onStart { fetchAppGuide() }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(
                stopTimeout = 2.minutes,
            ),
            initialValue = _state.value
        )

    fun fetchAppGuide() {
        // Without validation, the offline error is shown and loading stops without calling the use
        // case.
        if (!ValidationGate.isValidated()) {
            _state.update {
                it.copy(isOfflineErrorVisible = true, isLoading = false)
            }
            return
        }

        getAppGuideUseCase.get().invoke()
            .onStart { _state.update { it.copy(errorMessage = null, isOfflineErrorVisible = false, isLoading = true) } }
            .onEach { result ->
                _state.update {
                    when (result) {
                        is SuccessResult -> it.copy(appGuide = result.data, isLoading = false)
                        is ErrorState -> it.copy(errorMessage = result.error.asPageUiText(), isLoading = false)
                        else -> it.copy(isLoading = false)
                    }
                }
            }
            .catch { error -> _state.update { it.copy(errorMessage = DynamicString(error.message.orEmpty()), isLoading = false) } }
            .launchIn(viewModelScope)
    }
}
