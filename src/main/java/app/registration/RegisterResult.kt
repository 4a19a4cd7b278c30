/*
 * Holds one optional error per registration field plus an overall result; null means no error or
 * no result yet.
 */
package app.registration

import app.catalog.CommentAction
import validation.errors.ErrorMessage

data class RegisterResult(
    val firstNameError: ErrorMessage? = null,
    val lastNameError: ErrorMessage? = null,
    val phoneNumberError: ErrorMessage? = null,
    val childNameError: ErrorMessage? = null,
    val result: CommentAction<Unit, ErrorMessage>? = null
)
