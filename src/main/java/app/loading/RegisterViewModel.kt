/*
 * Holds the registration form in a saved-state flow and runs its submission. Each field event
 * copies one field's new value into the state. SubmitClicked first checks isValidated, then
 * snapshots the four texts into a RegisterInputLambda and collects its flow in viewModelScope.
 * That collection marks loading at start, writes per-field errors and clears loading on each
 * result, and sends one-off events through a channel that the UI reads as events.
 */
package app.loading

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.catalog.ErrorState
import app.catalog.SuccessResult
import app.event.ShowLongSnackbar
import app.event.UiEvent.ValidationFailed
import app.event.ValidationGate.isValidated
import dagger.Lazy
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.WhileSubscribed
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.seconds
import app.register2.RegisterState
import app.state.CustomTextFieldState
import register.validation.RegisterInputLambda
import register.validation.RegisterRepositoryHolder

class RegisterViewModel(
    private val registerUseCase: Lazy<RegisterRepositoryHolder>,
    savedStateHandle: SavedStateHandle
) : ViewModel() {
    /**
     * Kept in the SavedStateHandle under the registerState key; it starts with default field
     * states and loading off.
     */
    private val _registerState = savedStateHandle.getMutableStateFlow(
        "registerState",
        RegisterState(
            firstNameState = CustomTextFieldState(),
            lastNameState = CustomTextFieldState(),
            phoneNumberState = CustomTextFieldState(),
            childNameState = CustomTextFieldState(),
            false
        )
    )
    /**
     * Exposes the same values; upstream collection stops 5 seconds after the last subscriber
     * leaves, and the current value is the starting value.
     */
    val uiState = _registerState.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5.seconds),
        _registerState.value
    )

    /**
     * A rendezvous channel: send suspends until a collector takes the event, and trySend succeeds
     * only if one is already waiting.
     */
    private val eventChannel = Channel<Any>()
    /**
     * receiveAsFlow delivers each event to a single collector, so with several collectors an event
     * reaches only one of them.
     */
    val events = eventChannel.receiveAsFlow()

    fun onEvent(event: RegisterEvent) {
        when (event) {
            is FirstNameChanged -> viewModelScope.launch {
                // Each field event copies only its own field's value, leaving that field's error
                // text and the other fields as they were.
                _registerState.update {
                    it.copy(firstNameState = it.firstNameState.copy(value = event.newValue))
                }
            }

            is LastNameChanged -> viewModelScope.launch {
                _registerState.update {
                    it.copy(lastNameState = it.lastNameState.copy(value = event.newValue))
                }
            }

            is PhoneNumberChanged -> viewModelScope.launch {
                _registerState.update {
                    it.copy(phoneNumberState = it.phoneNumberState.copy(value = event.newValue))
                }
            }

            is ChildNameChanged -> viewModelScope.launch {
                _registerState.update {
                    it.copy(childNameState = it.childNameState.copy(value = event.newValue))
                }
            }

            // When validation is false, no request starts and the state is not touched; only
            // ValidationFailed is offered to the channel.
            SubmitClicked -> if (!isValidated()) {
                eventChannel.trySend(ValidationFailed)
                return
            } else {
                // The texts are read once here, so edits made while the request runs are not sent.
                val input = RegisterInputLambda(
                    registerUseCase.get(),
                    _registerState.value.firstNameState.value.text,
                    _registerState.value.lastNameState.value.text,
                    _registerState.value.phoneNumberState.value.text,
                    _registerState.value.childNameState.value.text
                )
                // The flow body runs input with this collector, so every result input emits
                // reaches onEach; each further SubmitClicked starts a separate collection.
                flow { input(this) }
                    .onStart { _registerState.update { it.copy(isRegisterLoading = true) } }
                    .onEach { result ->
                        // Each field shows its own error (or none); success is announced, any
                        // other error is shown in a snackbar.
                        _registerState.update {
                            // A null error clears that field's error text. For example, if only
                            // phoneNumberError is set, the other three fields lose any earlier
                            // error.
                            it.copy(
                                firstNameState = it.firstNameState.copy(errorText = result.firstNameError?.asUiText()),
                                lastNameState = it.lastNameState.copy(errorText = result.lastNameError?.asUiText()),
                                phoneNumberState = it.phoneNumberState.copy(errorText = result.phoneNumberError?.asUiText()),
                                childNameState = it.childNameState.copy(errorText = result.childNameError?.asUiText()),
                                isRegisterLoading = false
                            )
                        }
                        // A null outcome sends no event, and the field errors above are the only
                        // feedback.
                        when (val outcome = result.result) {
                            is SuccessResult -> eventChannel.send(RegisterSucceeded)
                            is ErrorState -> eventChannel.send(ShowLongSnackbar(outcome.error.asUiText()))
                            null -> Unit
                        }
                    }
                    .catch { _registerState.update { it.copy(isRegisterLoading = false) } }
                    .launchIn(viewModelScope)
            }
        }
    }
}
