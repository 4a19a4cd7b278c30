/*
 * Keeps the edit-profile form in a state flow backed by the SavedStateHandle, so field text is
 * restored after process recreation, and applies UI events to it. Field-change and profile-loaded
 * events copy new text into the matching field state. The save event first checks ValidationGate,
 * then runs the edit-profile use case with the current text. It sets a loading flag around that
 * work and forwards each result to a one-shot event channel. Screens render from uiState and
 * collect eventsFlow for results and validation failures.
 */
package editprofile

import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.editprofile.EditProfileState
import app.event.UiEvent.ValidationFailed
import app.event.ValidationGate
import app.profile.edit.EditProfileUseCase
import injection.Provider
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class EditProfileViewModel(
    private val editProfileUseCase: Provider<EditProfileUseCase>,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    val profileState = savedStateHandle.getMutableStateFlow(
        key = "editProfileState",
        initialValue = EditProfileState()
    )

    /**
     * Keeps profileState shared while collectors exist and for 5000 ms after the last one leaves.
     * It starts from the current value, so a first read already holds the form.
     */
    val uiState = profileState.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), profileState.value)

    /**
     * Typed Any because it carries both ValidationFailed and whatever the use case emits.
     * receiveAsFlow hands each item to only one collector.
     */
    private val events = Channel<Any>()
    val eventsFlow = events.receiveAsFlow()

    fun onEvent(event: ProfileEvent) {
        when (event) {
            SaveProfileClicked -> {
                // A failed gate is reported through the channel, and no request starts.
                if (!ValidationGate.isValidated()) {
                    events.trySend(ValidationFailed)
                    return
                }

                // Field texts are read once here, so edits made while the request runs are not
                // sent.
                editProfileUseCase.get()(
                    firstName = profileState.value.firstNameState.value.text,
                    lastName = profileState.value.lastNameState.value.text,
                    email = profileState.value.emailState.value.text
                )
                    .onStart {
                        // Runs before the use case flow is collected, so the loading flag is set
                        // first.
                        profileState.update { currentState ->
                            currentState.copy(isEditProfileLoading = true)
                        }
                    }
                    .onEach { editProfileResultState ->
                        events.send(editProfileResultState)
                    }
                    .onCompletion {
                        // onCompletion runs on success, failure or cancellation, so the loading
                        // flag is always cleared.
                        profileState.update { currentState ->
                            currentState.copy(isEditProfileLoading = false)
                        }
                    }
                    .launchIn(viewModelScope)
            }

            is FirstNameChanged -> {
                // update retries its copy against the latest value, so a concurrent change to
                // another field is not lost.
                viewModelScope.launch {
                    profileState.update { currentState ->
                        currentState.copy(
                            firstNameState = currentState.firstNameState.copy(value = event.newValue)
                        )
                    }
                }
            }

            is LastNameChanged -> {
                viewModelScope.launch {
                    profileState.update { currentState ->
                        currentState.copy(
                            lastNameState = currentState.lastNameState.copy(value = event.newValue)
                        )
                    }
                }
            }

            is EmailChanged -> {
                viewModelScope.launch {
                    profileState.update { currentState ->
                        currentState.copy(
                            emailState = currentState.emailState.copy(value = event.newValue)
                        )
                    }
                }
            }

            is ProfileLoaded -> {
                // Replaces all three fields with new TextFieldValues built from plain strings, so
                // earlier selections are dropped. A null email becomes an empty field.
                viewModelScope.launch {
                    profileState.update { currentState ->
                        currentState.copy(
                            firstNameState = currentState.firstNameState.copy(
                                value = TextFieldValue(event.profile.firstName)
                            ),
                            lastNameState = currentState.lastNameState.copy(
                                value = TextFieldValue(event.profile.lastName)
                            ),
                            emailState = currentState.emailState.copy(
                                value = TextFieldValue(event.profile.email.orEmpty())
                            )
                        )
                    }
                }
            }
        }
    }
}
