package ui.childlock

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import childlock.state.ChildLockState
import app.childlock.ChildLockUseCases
import app.navigation.screens.ChildLockScreen
import com.gartafen.dozabanesho.core.domain.models.ChildLockDestination
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.WhileSubscribed
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import app.event.UiEvent
import app.ui.childlock.BackspaceKeyPressed
import app.ui.childlock.ClearPinEvent
import kotlinx.coroutines.launch

class ChildLockViewModel(
    private val childLockUseCases: ChildLockUseCases,
    savedStateHandle: SavedStateHandle
) : ViewModel() {
    /**
     * Kept in SavedStateHandle under "childLockState", so it outlives process recreation. The
     * initial destination comes from the route (navigation reads the enum argument itself). A
     * single space stands for an empty answer.
     */
    val state = savedStateHandle.getMutableStateFlow(
        key = "childLockState",
        initialValue = ChildLockState(
            savedStateHandle.toRoute<ChildLockScreen>().destination,
            null,
            " ",
            true,
            false
        )
    )

    /**
     * Each time upstream collection starts, a new captcha is requested. WhileSubscribed stops it
     * 30 seconds after the last subscriber leaves, and the last value is never expired.
     */
    val uiState = state.onStart {
        refreshCaptcha()
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(
            stopTimeout = 30.seconds,
            replayExpiration = Duration.INFINITE
        ),
        initialValue = state.value
    )

    /**
     * receiveAsFlow hands each event to only one collector.
     */
    val events = Channel<UiEvent>()
    val eventFlow = events.receiveAsFlow()

    /**
     * Requests a new math captcha, clearing the answer and showing the loading state first.
     */
    fun observeLockChanges() {
        // onStart clears the answer and sets loading before the first emission. onCompletion
        // clears loading even on failure or cancellation. Each call starts a new collection and
        // leaves earlier ones running.
        childLockUseCases.generateMathCaptchaUseCase.get()()
            .onStart {
                resetAnswer()
            }
            .onCompletion {
                state.update { it.copy(isCaptchaLoading = false) }
            }
            .onEach { mathCaptcha ->
                state.update { it.copy(mathCaptcha = mathCaptcha) }
            }
            .launchIn(viewModelScope)
    }

    suspend fun deleteLastDigit() {
        while (true) {
            val current: ChildLockState = state.value
            val currentAnswer: String = current.userAnswer
            // A blank result becomes a single space, e.g. "1" becomes "" and then " ".
            var nextAnswer = currentAnswer.dropLast(1)
            if (nextAnswer.isBlank()) {
                nextAnswer = " "
            }
            // Retries until no concurrent update slipped in between the read and the write.
            if (state.compareAndSet(current, current.copy(userAnswer = nextAnswer))) {
                return
            }
        }
    }

    private suspend fun resetAnswer() {
        while (true) {
            val current: ChildLockState = state.value
            if (state.compareAndSet(current, current.copy(userAnswer = " ", isCaptchaLoading = true))) {
                return
            }
        }
    }

    private suspend fun refreshCaptcha() = observeLockChanges()

    /**
     * The keypad: a digit is added to the answer (the blank placeholder is replaced), the delete
     * key removes the last one, the clear key empties it. Once the answer has as many digits as
     * the captcha's answer it is checked: a right one sends NavigateToDestination, a wrong one
     * brings a new question.
     */
    fun onAction(event: ChildLockEvent) {
        when (event) {
            is NumberKeyPressed -> {
                val current = state.value
                val captcha = current.mathCaptcha ?: return
                if (current.isCaptchaLoading || current.isValidateAnswerLoading) return
                val answer = current.userAnswer.trim() + event.keyValue
                state.update { it.copy(userAnswer = answer) }
                if (answer.length >= captcha.answer.toString().length) {
                    validateAnswer(captcha, answer)
                }
            }

            BackspaceKeyPressed -> viewModelScope.launch { deleteLastDigit() }

            ClearPinEvent -> state.update { it.copy(userAnswer = " ") }
        }
    }

    private fun validateAnswer(mathCaptcha: app.catalog.MathCaptcha, answer: String) {
        childLockUseCases.validateUserAnswerUseCase.get().validateUserAnswer(mathCaptcha, answer)
            .onStart { markValidating() }
            .onEach { isRight ->
                if (isRight) events.send(NavigateToDestination) else observeLockChanges()
            }
            .onCompletion {
                state.update { it.copy(isValidateAnswerLoading = false) }
            }
            .launchIn(viewModelScope)
    }

    suspend fun markValidating() {
        while (true) {
            val current: ChildLockState = state.value
            // This only sets the flag and never clears it.
            if (state.compareAndSet(current, current.copy(isValidateAnswerLoading = true))) {
                return
            }
        }
    }

}
