package auth.login.verification

import app.connectivity.CountDownTimerRepository
import kotlinx.coroutines.flow.Flow

/**
 * Wraps the timer repository so it travels as one dependency.
 */
class CountDownTimerDependencies(
    val countDownTimerRepository: CountDownTimerRepository
) {
    /**
     * The seconds left before a new code may be asked for, once a second, ending with 0.
     */
    operator fun invoke(): Flow<Int> = countDownTimerRepository.observeCountDownTimer()
}
