/*
 * Exposes the privacy policy screen state as a StateFlow backed by a private mutable flow.
 * Collecting it starts a load. The load either flags the offline error when the validation gate
 * fails, or collects the holder's policy flow through loading into success or error. Sharing stays
 * active for two minutes after the last collector leaves, so resubscribing within that window
 * neither restarts the upstream nor reloads.
 */
package app.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.catalog.ErrorState
import app.catalog.SuccessResult
import app.event.ValidationGate
import app.pages.asPageUiText
import dagger.Lazy
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.WhileSubscribed
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import privacy.PrivacyPolicyState
import privacypolicy.PrivacyPolicyHolder

public class PrivacyPolicyViewModel(
    private val getPrivacyPolicyUseCase: Lazy<PrivacyPolicyHolder>,
) : ViewModel() {

    /**
     * Every state change is written here and reaches collectors through the stateIn flow below.
     */
    private val _privacyPolicyUiState = MutableStateFlow(PrivacyPolicyState())

    // Loads the privacy policy as soon as the state gets collected
    public val privacyPolicyUiState: StateFlow<PrivacyPolicyState> = _privacyPolicyUiState
        .onStart { getPrivacyPolicy() }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(stopTimeout = 2.minutes),
            initialValue = _privacyPolicyUiState.value
        )

    /**
     * Public so the screen can call it again. Each call launches a separate collection in
     * viewModelScope, and earlier ones run until their flow completes or the scope is cancelled.
     */
    public fun getPrivacyPolicy() {

        // When the gate fails, no request is made: loading stops and only the offline error is
        // shown.
        if (!ValidationGate.isValidated()) {
            _privacyPolicyUiState.update {
                it.copy(isLoading = false, isOfflineErrorVisible = true)
            }
            return
        }

        // The Lazy delays creating the holder until a load passes the gate. Results that are
        // neither SuccessResult nor ErrorState leave the state unchanged.
        getPrivacyPolicyUseCase.get()
            .getPrivacyPolicy()
            .onStart {
                // Clearing the error fields before the first emission lets a retry hide a message
                // left by an earlier failure.
                _privacyPolicyUiState.update {
                    it.copy(errorMessage = null, isOfflineErrorVisible = false, isLoading = true)
                }
            }
            .onEach { result ->
                _privacyPolicyUiState.update { privacyPolicyUiState ->
                    when (result) {
                        is SuccessResult -> privacyPolicyUiState.copy(
                            privacyPolicy = result.data,
                            isLoading = false,
                        )
                        is ErrorState -> privacyPolicyUiState.copy(
                            errorMessage = result.error.asPageUiText(),
                            isLoading = false,
                        )
                        else -> privacyPolicyUiState
                    }
                }
            }
            .catch {
                // A thrown exception only stops the spinner; errorMessage stays null, so no
                // message appears.
                _privacyPolicyUiState.update { it.copy(isLoading = false) }
            }
            .launchIn(viewModelScope)
    }
}
