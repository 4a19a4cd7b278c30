package app.auth

/**
 * The countdown still has remainingSeconds to run.
 */
data class TimerValueError(val remainingSeconds: Int) : TimerValidationError()
