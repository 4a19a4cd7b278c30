package app.registration

import app.catalog.CommentAction
import validation.KClassHolder

/**
 * A null field means that check or request gave nothing to report.
 */
data class RegisterResult(
    val firstNameError: KClassHolder? = null,
    val lastNameError: KClassHolder? = null,
    val phoneNumberError: KClassHolder? = null,
    val childNameError: KClassHolder? = null,
    val result: CommentAction<*, *>? = null
)
