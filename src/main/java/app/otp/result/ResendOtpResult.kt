/*
 * Holds the outcome of a resend: optional timer and phone errors plus a result, all null by
 * default.
 */
package app.otp.result

import app.auth.TimerValidationError
import app.auth.AuthFailure
import app.auth.PhoneValidationError
import app.catalog.CommentAction

data class ResendOtpResult(
    val timerValueError: TimerValidationError? = null,
    val phoneNumberError: PhoneValidationError? = null,
    val result: CommentAction<Unit, AuthFailure>? = null
)
