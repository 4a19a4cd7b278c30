package app.auth

/**
 * Error raised when a resend is asked for before the countdown ends.
 */
abstract class TimerValidationError : AuthFailure()
