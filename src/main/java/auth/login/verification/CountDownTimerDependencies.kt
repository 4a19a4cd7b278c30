package auth.login.verification

import app.connectivity.CountDownTimerRepository

/**
 * Wraps the timer repository so it travels as one dependency.
 */
internal class CountDownTimerDependencies(
    val countDownTimerRepository: CountDownTimerRepository
)
