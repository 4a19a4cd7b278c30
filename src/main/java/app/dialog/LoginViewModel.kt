/*
 * Holds the login screen's state and turns screen events into state changes and one-shot UI
 * events. The state lives in a SavedStateHandle-backed flow that is exposed as state. Navigation
 * and snackbar requests go through a channel that is read as eventsFlow. A phone edit replaces the
 * field state. A submit checks ValidationGate, then runs the login use case, which toggles the
 * loading flag and routes its result to a field error, navigation or a snackbar.
 */
package app.dialog

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.event.NavigateToScreen
import app.event.ShowActionSnackbar
import app.event.ShowLongSnackbar
import app.event.ValidationGate
import app.catalog.ErrorState
import app.catalog.SuccessResult
import app.login.asUiText
import app.navigation.screens.LoginVerificationScreen
import app.state.CustomTextFieldState
import auth.login.LoginUseCase
import javax.inject.Provider
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.WhileSubscribed
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.seconds
import ui.login.LoginState

class LoginViewModel(
    private val loginUseCase: Provider<@JvmSuppressWildcards LoginUseCase>,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * Stored in the saved state under "loginState", so the field and the loading flag are restored
     * after the process is recreated; this is why LoginState is Parcelable.
     */
    private val loginState: MutableStateFlow<LoginState> = savedStateHandle.getMutableStateFlow(
        "loginState", LoginState(
            phoneNumberState = CustomTextFieldState(),
            isLoginLoading = false
        )
    )

    /**
     * Sharing stays active for 5 seconds after the last subscriber leaves, so a short gap such as
     * a rotation does not restart collection.
     */
    val state = loginState
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(
                stopTimeout = 5.seconds
            ),
            initialValue = loginState.value
        )


    /**
     * With the default rendezvous capacity, send suspends until a collector takes the event, and
     * trySend delivers only if a collector is already waiting.
     */
    private val events = Channel<Any>()
    /**
     * receiveAsFlow hands each event to only one collector.
     */
    val eventsFlow = events.receiveAsFlow()

    fun onEvent(event: LoginEvent) {
        when (event) {
            is PhoneNumberChanged -> {
                viewModelScope.launch {
                    // Replaces the whole field state, so any earlier error text and validity flag
                    // are reset on every keystroke.
                    loginState.update { it.copy(phoneNumberState = CustomTextFieldState(value = event.newValue)) }
                }
            }

            LoginSubmitted -> {
                // Without validation, only the action snackbar is requested and no login call is
                // made.
                if (!ValidationGate.isValidated()) {
                    events.trySend(ShowActionSnackbar)
                    return
                }
                // Read once here, so the verification screen gets the number that was submitted
                // even if the field is edited while the request runs.
                val phone = loginState.value.phoneNumberState.value.text
                // The use case is taken from the provider on every submit, and each submit
                // launches its own collection in viewModelScope.
                loginUseCase.get().invoke(phone)
                    .onStart { loginState.update { it.copy(isLoginLoading = true) } }
                    .onEach { result ->
                        loginState.update { state -> state.copy(isLoginLoading = false) }
                        // A phone error is shown under the field; success opens the verification
                        // screen for this number; any other error is shown in a snackbar.
                        result.phoneNumberError?.let { error ->
                            loginState.update {
                                it.copy(phoneNumberState = it.phoneNumberState.copy(errorText = error.asUiText()))
                            }
                        }
                        when (val outcome = result.result) {
                            is SuccessResult -> events.send(NavigateToScreen(LoginVerificationScreen(phone)))
                            is ErrorState -> events.send(ShowLongSnackbar(outcome.error.asUiText()))
                            // No outcome: only the phone field error, if there is one, is shown.
                            null -> Unit
                        }
                    }
                    .catch {
                        // Catches exceptions from upstream and from onEach; it only clears the
                        // loading flag and shows no message.
                        loginState.update { it.copy(isLoginLoading = false) }
                    }
                    .launchIn(viewModelScope)

            }


        }
    }
}
