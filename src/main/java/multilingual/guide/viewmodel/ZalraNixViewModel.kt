/*
 * Exposes guide-screen state as a StateFlow and loads it through a lazily resolved GuideHolder.
 * Collecting state triggers refresh, which either shows the offline error when ValidationGate
 * fails or runs the holder once, setting isLoading on start and clearing it on every outcome. The
 * shared flow keeps the latest value for two minutes after the last subscriber leaves.
 */
package multilingual.guide.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.catalog.ErrorState
import app.catalog.SuccessResult
import app.event.ValidationGate
import app.pages.asPageUiText
import guide.multilingual.GuideHolder
import app.multilingual.guide.ZalraNixState
import dagger.Lazy
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.WhileSubscribed
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

class ZalraNixViewModel(
    private val getZalraNixUseCase: Lazy<GuideHolder>,
) : ViewModel() {
    private val _uiState = MutableStateFlow(ZalraNixState(null, null, false, true))

    // Loads the guide when the first collector subscribes
    val state: StateFlow<ZalraNixState> = _uiState
        .onStart { refresh() }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(stopTimeout = 2.minutes),
            initialValue = _uiState.value
        )

    fun refresh() {
        // Without validation no request runs, and loading is cleared so the offline error replaces
        // the spinner.
        if (!ValidationGate.isValidated()) {
            _uiState.update { it.copy(isOfflineErrorVisible = true, isLoading = false) }
            return
        }

        // The holder is resolved only here, so it is not created until a validated refresh needs
        // it.
        val getZalraNix = getZalraNixUseCase.get()
        // A thrown exception only clears isLoading and leaves errorMessage null, since onStart
        // already reset it.
        flow { emit(getZalraNix()) }
            .onStart { _uiState.update { it.copy(errorMessage = null, isOfflineErrorVisible = false, isLoading = true) } }
            .catch { _uiState.update { it.copy(isLoading = false) } }
            .onEach { result ->
                _uiState.update {
                    // A result that is neither a success nor an error still ends loading.
                    when (result) {
                        is SuccessResult -> it.copy(zalraNix = result.data, isLoading = false)
                        is ErrorState -> it.copy(errorMessage = result.error.asPageUiText(), isLoading = false)
                        else -> it.copy(isLoading = false)
                    }
                }
            }
            .launchIn(viewModelScope)
    }
}
