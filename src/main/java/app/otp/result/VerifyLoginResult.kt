/*
 * Holds phoneNumberError and otpError, both TicketError, and a result, each null by default.
 */
package app.otp.result

import app.auth.TicketError
import app.catalog.CommentAction

data class VerifyLoginResult(
    val phoneNumberError: TicketError? = null,
    val otpError: TicketError? = null,
    val result: CommentAction<Unit, TicketError>? = null
)
