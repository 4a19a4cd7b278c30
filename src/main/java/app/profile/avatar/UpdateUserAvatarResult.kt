/*
 * Holds one avatar update outcome: a validation error per field, each null when valid, and an
 * optional result.
 */
package app.profile.avatar

import avatarerror.ErrorMessageValue
import app.catalog.CommentAction
import app.ui5.ComposeHelpers

data class UpdateUserAvatarResult(
    val firstNameError: ErrorMessageValue? = null,
    val lastNameError: ErrorMessageValue? = null,
    val newAvatarError: ErrorMessageValue? = null,
    val result: CommentAction<Unit, ComposeHelpers>? = null
)
