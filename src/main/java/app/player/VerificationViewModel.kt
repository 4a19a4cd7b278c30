/*
 * Drives a phone-code login verification screen: it keeps the screen state in a StateFlow seeded
 * with the phone number from the navigation route, runs a countdown that hides the resend button
 * until it reaches zero, and calls the resend and verify use cases when the UI sends actions.
 * handleAction is the only entry point for UI input, and every result flows back as state updates
 * plus one-shot events. Resend events go out on sendEventFlow and verify events on retryEventFlow.
 * The countdown starts only once something collects state.
 */
package app.player

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import auth.login.verification.LoginVerificationUseCases
import app.navigation.screens.LoginVerificationScreen
import app.event.UiEvent
import app.event.ValidationGate
import app.event.UiText
import app.event.FormattedString
import app.event.ShowLongSnackbar
import app.auth.AuthFailure
import app.auth.TicketError
import app.catalog.ErrorState
import app.catalog.SuccessResult
import app.helpers2.ResendOtpErrorMessages
import app.login2.LoginVerificationState
import app.otp.result.ResendOtpResult
import app.otp.result.VerifyLoginResult
import app.ui5.VerifyLoginErrorMessages
import com.gartafen.dozabanesho.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.WhileSubscribed
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.text.DecimalFormat
import kotlin.time.Duration.Companion.minutes

class VerificationViewModel(
    private val dataSources: LoginVerificationUseCases,
    private val decimalFormat: DecimalFormat,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * The code starts as four null slots, one per digit field; OtpNumberChanged indexes must stay
     * within 0..3 or the list set throws IndexOutOfBoundsException.
     */
    private val _state = MutableStateFlow(
        LoginVerificationState(
            phoneNumber = savedStateHandle.toRoute<LoginVerificationScreen>().phoneNumber,
            otp = (1..4).map { null },
            otpError = null,
            focusedTextFieldIndex = null,
            isResendBtnVisible = false,
            isResendOtpLoading = false,
            isVerifyLoginLoading = false
        )
    )

    /**
     * onStart runs restartTimer each time the upstream starts. With WhileSubscribed(2 minutes),
     * the upstream stays alive for two minutes after the last collector leaves, so a quick
     * resubscribe keeps the running countdown and a longer absence restarts it.
     */
    val state =
        _state.onStart {
            restartTimer()
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(2.minutes),
            initialValue = _state.value
        )

    /**
     * Holds the latest countdown value, read when resending; it is 0 until the first tick arrives.
     */
    private val _remainingSeconds = MutableStateFlow(0)

    /**
     * Null until the first nonzero tick; at zero it is not updated, so it keeps the last text it
     * had.
     */
    private val _timerText = MutableStateFlow<UiText?>(value = null)
    val timerTextFlow = _timerText.asStateFlow()

    /**
     * An unbuffered channel: send suspends until the UI receives, and receiveAsFlow hands each
     * event to a single collector.
     */
    private val sendEventChannel = Channel<UiEvent>()
    val sendEventFlow = sendEventChannel.receiveAsFlow()

    private val retryEventChannel = Channel<UiEvent>()
    val retryEventFlow = retryEventChannel.receiveAsFlow()


    /**
     * Kept so restartTimer can cancel the previous countdown first; otherwise two countdowns would
     * write the same flows.
     */
    private var job: Job? = null

    // Cancels the running countdown and starts a new one that drives the resend timer text
    private fun restartTimer() {
        job?.cancel()
        // get() supplies the use case, and invoking it returns the countdown flow of remaining
        // seconds.
        job = dataSources.observeCountDownTimerUseCase.get()()
            .onStart {
                // Hides the resend button before the first tick, including when a resend restarts
                // the timer.
                _state.update { it.copy(isResendBtnVisible = false) }
            }
            .onEach { seconds ->
                _remainingSeconds.update { seconds }
                // Zero ends the countdown: it shows the button and leaves the timer text
                // untouched.
                if (seconds == 0) {
                    _state.update { it.copy(isResendBtnVisible = true) }
                } else {
                    _timerText.update {
                        // For 125 seconds, minutes is 125 / 60 = 2 and remainder is 125 % 60 = 5,
                        // each formatted by decimalFormat before filling the string resource.
                        val minutes = decimalFormat.format(seconds / 60)
                        val remainder = decimalFormat.format(seconds % 60)
                        FormattedString(R.string.login_verification_resend_otp_timer, minutes, remainder)
                    }
                }
            }
            .catch {
                // A failed countdown shows the button so the user can still request a code.
                _state.update { it.copy(isResendBtnVisible = true) }
            }
            .launchIn(scope = viewModelScope)

    }

    fun handleAction(action: LoginVerificationAction) {
        when (action) {
            is OtpNumberChanged -> {
                viewModelScope.launch {
                    // Copies the list so the state gets a new list instance rather than a mutated
                    // one.
                    _state.update { state ->
                        state.copy(
                            otp = state.otp.toMutableList().apply { set(action.index, action.number) }
                        )
                    }
                }
            }

            is TextFieldFocusChangedEvent -> {
                viewModelScope.launch {
                    _state.update {
                        it.copy(focusedTextFieldIndex = action.textFieldIndex)
                    }
                }
            }

            ClearFocusCommand -> {
                viewModelScope.launch {
                    _state.update { it.copy(focusedTextFieldIndex = null) }
                }
            }

            SelectAllCommand -> {
                // Resend runs only when ValidationGate.isValidated() returns true; otherwise
                // ValidationFailed goes out on sendEventFlow.
                if (ValidationGate.isValidated()) {
                    // Passes the current phone number and the last countdown value.
                    dataSources.resendOtpUseCase.get()(
                        phoneNumber = _state.value.phoneNumber,
                        remainingSeconds = _remainingSeconds.value
                    )
                        .onStart {
                            // Loading stays on until the first result arrives or the flow fails.
                            _state.update { it.copy(isResendOtpLoading = true) }
                        }
                        .onEach { result ->
                            _state.update { it.copy(isResendOtpLoading = false) }
                            onResendOtpResult(result)
                        }
                        .catch {
                            // On failure, loading is cleared and no event is sent.
                            _state.update { it.copy(isResendOtpLoading = false) }
                        }
                        .launchIn(scope = viewModelScope)
                } else {
                    sendEventChannel.trySend(
                        element = UiEvent.ValidationFailed
                    )
                }
            }

            DeselectCommand -> {
                // Verify uses the same gate, but it reports a failed check on retryEventFlow
                // instead.
                if (ValidationGate.isValidated()) {
                    // The digits are joined with empty slots dropped, so [1, null, 3, 4] becomes
                    // "134".
                    dataSources.verifyLoginUseCase.get()(
                        phoneNumber = _state.value.phoneNumber,
                        otp = _state.value.otp
                            .joinToString(
                                separator = "",
                                transform = { it?.toString() ?: "" }
                            )
                    )
                        .onStart {
                            _state.update { it.copy(isVerifyLoginLoading = true) }
                        }
                        .onEach { result ->
                            _state.update { it.copy(isVerifyLoginLoading = false) }
                            onVerifyLoginResult(result)
                        }
                        .catch {
                            // On failure, only the loading flag is reset.
                            _state.update { it.copy(isVerifyLoginLoading = false) }
                        }
                        .launchIn(scope = viewModelScope)
                } else {
                    retryEventChannel.trySend(
                        element = UiEvent.ValidationFailed
                    )
                }
            }
        }
    }

    /**
     * Field errors become snackbars first; then a success restarts the countdown and sends
     * ResendOtpSucceeded, and an error shows the resend button again and its snackbar.
     */
    private suspend fun onResendOtpResult(result: ResendOtpResult) {
        result.phoneNumberError?.let {
            sendEventChannel.send(ShowLongSnackbar(ResendOtpErrorMessages.asUiText(it)))
        }
        result.timerValueError?.let {
            sendEventChannel.send(ShowLongSnackbar(ResendOtpErrorMessages.asUiText(it)))
        }
        // Any result kind other than success or error is ignored.
        when (val outcome = result.result) {
            is SuccessResult -> {
                restartTimer()
                sendEventChannel.send(ResendOtpSucceeded)
            }
            is ErrorState -> {
                _state.update { it.copy(isResendBtnVisible = true) }
                // The error must be an AuthFailure; any other type throws ClassCastException
                // inside onEach, and the flow's catch then handles it.
                sendEventChannel.send(ShowLongSnackbar(ResendOtpErrorMessages.asUiText(outcome.error as AuthFailure)))
            }
            else -> Unit
        }
    }

    /**
     * A phone error becomes a snackbar; a code error is also shown under the code fields. Success
     * sends VerifyLoginSucceeded, an error its snackbar.
     */
    private suspend fun onVerifyLoginResult(result: VerifyLoginResult) {
        result.phoneNumberError?.let {
            retryEventChannel.send(ShowLongSnackbar(VerifyLoginErrorMessages.asUiText(it)))
        }
        // The code error is stored in state so the digit fields can show it, and it is also sent
        // as a snackbar.
        result.otpError?.let { codeError ->
            _state.update { it.copy(otpError = VerifyLoginErrorMessages.asUiText(codeError)) }
            retryEventChannel.send(ShowLongSnackbar(VerifyLoginErrorMessages.asUiText(codeError)))
        }
        when (val outcome = result.result) {
            is SuccessResult -> retryEventChannel.send(VerifyLoginSucceeded)
            is ErrorState -> retryEventChannel.send(
                ShowLongSnackbar(VerifyLoginErrorMessages.asUiText(outcome.error as TicketError))
            )
            else -> Unit
        }
    }
}
