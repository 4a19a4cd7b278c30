package app.otp.result

import app.auth.ValidationError
import app.catalog.CommentAction

/**
 * Unset fields stay null, so each error and the result are optional.
 */
data class VerifyLoginResult(
    val phoneNumberError: ValidationError? = null,
    val otpError: ValidationError? = null,
    val result: CommentAction? = null
)
