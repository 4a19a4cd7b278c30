/*
 * Holds the support-conversations screen state and loads the conversations into it. A gate check
 * first decides whether to show the offline error or to start the use case. Each emitted result
 * then updates the loading, data or error fields of a single MutableStateFlow. The public state
 * exposes that flow while it has collectors, and loading starts when collection begins.
 */
package support

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.catalog.ErrorState
import app.catalog.SuccessResult
import app.event.ValidationGate
import app.pages.asPageUiText
import app.support.SupportState
import support2.SupportConversationsRepositoryHolder as GetSupportConversationsUseCase
import dagger.Lazy
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

class SupportConversationsViewModel(
    private val getSupportConversationsUseCase: Lazy<GetSupportConversationsUseCase>,
) : ViewModel() {

    /**
     * This initial value is also what state reports before the first collection.
     */
    private val uiState = MutableStateFlow(SupportState(null, null, false, true))

    // Loading starts once the state gets its first collector
    val state: StateFlow<SupportState> = uiState
        .onStart { loadPlans() }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), uiState.value)

    /**
     * A channel hands each effect to one collector rather than replaying it.
     */
    private val effects = Channel<SupportEffects>()
    val effectsFlow: Flow<SupportEffects> = effects.receiveAsFlow()

    fun loadPlans() {
        // When the gate fails, no request is made, loading stops and the offline error is shown.
        if (!ValidationGate.isValidated()) {
            uiState.update {
                it.copy(
                    isOfflineErrorVisible = true,
                    isLoading = false,
                )
            }
            return
        }

        // Each call launches another collection in viewModelScope, and earlier collections are not
        // cancelled.
        getSupportConversationsUseCase.get().loadConversations()
            .onStart { uiState.update { it.copy(isLoading = true, isOfflineErrorVisible = false) } }
            .onEach { result ->
                when (result) {
                    is SuccessResult -> uiState.update { it.copy(supportConversations = result.data, isLoading = false) }
                    is ErrorState -> uiState.update { it.copy(errorMessage = result.error.asPageUiText(), isLoading = false) }
                }
            }
            .catch { uiState.update { it.copy(isLoading = false) } }
            .launchIn(viewModelScope)
    }
}
