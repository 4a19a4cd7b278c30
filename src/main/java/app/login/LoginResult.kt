/*
 * Carries a login outcome: an optional phone-number error and an optional action result, both
 * defaulting to null.
 */
package app.login

import app.catalog.CommentAction
import app.error.BaseError

data class LoginResult(
    val phoneNumberError: BaseError? = null,
    val result: CommentAction<Unit, BaseError>? = null,
)
