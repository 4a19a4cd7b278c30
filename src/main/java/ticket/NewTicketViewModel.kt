/*
 * Drives the new-ticket form. It keeps one TicketState in a SavedStateHandle-backed
 * MutableStateFlow, exposes it as state, and sends one-shot UiEvents through a channel. Collecting
 * state starts a category load through submitTicket, which writes the categories, a localized
 * error message or an offline flag into the state. onAction folds text, category and attachment
 * edits into the same state. Send passes the current field values to the submit use case, copies
 * back per-field errors and emits a confirm or snackbar event. Both network paths are skipped when
 * ValidationGate.isValidated() returns false.
 */
package ticket

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import errors.NetworkError as NoInternetError
import app.event.ConfirmEvent
import app.event.ShowLongSnackbar
import app.event.ShowOfflineDialog
import app.event.ShowOfflineSnackbar
import app.event.UiText.Companion.StringResource
import app.event.UiEvent
import app.event.ValidationGate
import app.presentation.asUiText
import app.catalog.ErrorState
import app.catalog.SuccessResult
import app.state.CustomTextFieldState
import com.gartafen.dozabanesho.R
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.WhileSubscribed
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import errors.SslError as CertPathValidatorError
import errors.ClientError
import errors.ConnectTimeoutError
import errors.JsonConvertError as JsonError
import errors.NetworkError as NoConnectionError
import errors.NetworkError as OfflineTicketError
import errors.TooManyRequests as RateLimitError
import errors.RedirectError
import errors.RequestTimeoutError
import errors.SerializationError
import errors.ServerError
import errors.SslError as SslHandshakeError
import errors.TooManyRequests as TooManyRequestsError
import errors.UnknownError
import errors.SslError as UnknownNetworkError
import ticket.domain.TicketRepositories
import ticket.state.TicketState
import kotlin.time.Duration.Companion.minutes

/**
 * repository supplies the category and submit use cases through get(); savedStateHandle only seeds
 * newTicketState.
 */
class NewTicketViewModel(
    private val repository: TicketRepositories,
    savedStateHandle: SavedStateHandle
) : ViewModel() {
    /**
     * Stored under the key newTicketState, so a ViewModel recreated with the same SavedStateHandle
     * resumes from the saved form instead of these defaults. isCategoriesLoading starts true
     * because a load begins as soon as state is collected.
     */
    private val newTicketState = savedStateHandle.getMutableStateFlow(
        "newTicketState",
        TicketState(
            categories = null,
            title = CustomTextFieldState(),
            body = CustomTextFieldState(),
            category = null,
            categoryErrorText = null,
            attachment = null,
            attachmentErrorText = null,
            categoriesErrorMessage = null,
            isCategoriesOfflineErrorVisible = false,
            isCategoriesLoading = true,
            isSubmitLoading = false
        )
    )

    /**
     * onStart runs each time stateIn starts collecting upstream: on the first subscriber, and
     * again when subscribers return after more than five minutes away, so categories are reloaded
     * then. Until upstream emits, subscribers see the value newTicketState had when this property
     * was initialized.
     */
    val state: StateFlow<TicketState> = newTicketState
        .onStart { submitTicket() }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(stopTimeout = 5.minutes),
            initialValue = newTicketState.value
        )

    /**
     * Default rendezvous channel: send suspends the calling coroutine until a collector takes the
     * event.
     */
    private val events = Channel<UiEvent>()
    /**
     * receiveAsFlow hands each event to only one of its collectors.
     */
    val eventsFlow = events.receiveAsFlow()

    /**
     * Each call starts a new collection in viewModelScope and leaves any running load alone, so
     * two calls fetch twice and the later result to arrive sets categories.
     */
    fun submitTicket() {
        // With the gate closed no request is made, and loading is cleared here directly because
        // onCompletion below never runs on this path.
        if (!ValidationGate.isValidated()) {
            newTicketState.update {
                it.copy(isCategoriesOfflineErrorVisible = true, isCategoriesLoading = false)
            }
            return
        }

        // The returned flow does nothing until launchIn collects it; then onStart runs, onEach
        // runs once per emitted result, and onCompletion runs last.
        repository.getCategoriesUseCase.get().invoke()
            .onStart {
                newTicketState.update { it.copy(isCategoriesLoading = true) }
            }
            .onEach { result ->
                when (result) {
                    is SuccessResult -> {
                        // A success clears any earlier error text and offline flag, so a retry
                        // after a failure leaves only the loaded categories.
                        newTicketState.update { state ->
                            state.copy(
                                categories = result.data,
                                categoriesErrorMessage = null,
                                isCategoriesOfflineErrorVisible = false
                            )
                        }
                    }

                    is ErrorState -> {
                        val error = result.error
                        // The no-internet error only raises a snackbar and leaves state as it was,
                        // so an older categoriesErrorMessage stays in place.
                        if (error == NoInternetError) {
                            events.send(ShowOfflineSnackbar)
                        } else {
                            newTicketState.update { state ->
                                state.copy(
                                    categoriesErrorMessage = when (error) {
                                        // Several names here are import aliases of one error
                                        // object, and when takes the first equal branch. So an
                                        // SslError gets the ssl-handshake text, and
                                        // TooManyRequests gets the too-many-requests text.
                                        NoConnectionError -> StringResource(R.string.error_network_connection_unavailable)
                                        ClientError -> StringResource(R.string.error_network_failure)
                                        ConnectTimeoutError -> StringResource(R.string.error_network_failure)
                                        RequestTimeoutError -> StringResource(R.string.error_network_failure)
                                        SerializationError -> StringResource(R.string.error_network_serialization)
                                        JsonError -> StringResource(R.string.error_network_json_conversion)
                                        SslHandshakeError -> StringResource(R.string.error_network_ssl_handshake)
                                        CertPathValidatorError -> StringResource(R.string.error_network_cert_path_validator)
                                        RedirectError -> StringResource(R.string.error_network_failure)
                                        TooManyRequestsError -> StringResource(R.string.error_network_too_many_requests)
                                        RateLimitError -> StringResource(R.string.error_network_too_many_requests)
                                        ServerError -> StringResource(R.string.error_network_failure)
                                        UnknownNetworkError -> StringResource(R.string.error_network_failure)
                                        UnknownError -> StringResource(R.string.error_something_went_wrong)
                                        else -> StringResource(R.string.error_network_failure)
                                    }
                                )
                            }
                        }
                    }
                }
            }
            .onCompletion {
                // onCompletion also runs when the flow throws or viewModelScope is cancelled, so
                // isCategoriesLoading is reset on every exit.
                newTicketState.update { it.copy(isCategoriesLoading = false) }
            }
            .launchIn(viewModelScope)
    }

    /**
     * Each edit goes through update, which retries against the latest state, so edits launched
     * close together keep each other's changes.
     */
    fun onAction(action: Action) {
        when (action) {
            is TitleChanged -> viewModelScope.launch {
                newTicketState.update { state ->
                    state.copy(title = state.title.copy(value = action.newValue))
                }
            }

            is BodyChanged -> viewModelScope.launch {
                newTicketState.update { state ->
                    state.copy(body = state.body.copy(value = action.newValue))
                }
            }

            is CategorySelected -> viewModelScope.launch {
                newTicketState.update { state ->
                    state.copy(category = action.category)
                }
            }

            is AttachmentFileSelected -> viewModelScope.launch {
                newTicketState.update { state ->
                    state.copy(attachment = action.contentUri)
                }
            }

            // Submit reloads the category list, the same path as the first collection of state; it
            // does not send the ticket.
            Action.Submit -> submitTicket()
            Action.Send -> {
                // A closed gate leaves state alone and asks for the offline dialog. trySend does
                // not suspend, so on this rendezvous channel the event is delivered only if a
                // collector is already waiting.
                if (!ValidationGate.isValidated()) {
                    events.trySend(ShowOfflineDialog)
                    return
                }

                // Values are read when Send is handled: category may be null, title and body go as
                // plain text without selection, and attachment is the chosen Uri or null.
                repository.submitTicketUseCase.get().invoke(
                    newTicketState.value.category,
                    newTicketState.value.title.value.text,
                    newTicketState.value.body.value.text,
                    newTicketState.value.attachment
                )
                    .onStart {
                        newTicketState.update { it.copy(isSubmitLoading = true) }
                    }
                    .onEach { result ->
                        // Each Send's result sets every field's error; a null clears the earlier
                        // error text.
                        newTicketState.update { state ->
                            state.copy(
                                categoryErrorText = result.categoryError?.asUiText(),
                                title = state.title.copy(errorText = result.titleError?.asUiText()),
                                body = state.body.copy(errorText = result.bodyError?.asUiText()),
                                attachmentErrorText = result.attachmentError?.asUiText()
                            )
                        }

                        // result.result is nullable; when it is null no outcome event is sent and
                        // only the field errors written above are shown.
                        when (val submitResult = result.result) {
                            is SuccessResult -> events.send(ConfirmEvent)
                            is ErrorState -> {
                                val error = submitResult.error
                                // The offline error gets the offline snackbar; any other error is
                                // turned into text by asUiText and shown in a long snackbar.
                                if (error == OfflineTicketError) {
                                    events.send(ShowOfflineSnackbar)
                                } else {
                                    events.send(ShowLongSnackbar(error.asUiText()))
                                }
                            }

                            null -> Unit
                        }
                    }
                    .onCompletion {
                        // Runs on normal completion, on an error and on cancellation, so
                        // isSubmitLoading is never left true after the flow ends.
                        newTicketState.update { it.copy(isSubmitLoading = false) }
                    }
                    .launchIn(viewModelScope)
            }
        }
    }
}
