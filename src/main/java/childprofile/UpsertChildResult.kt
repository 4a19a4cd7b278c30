/*
 * Collects an optional ChangeTask for each child-profile field and an optional overall result.
 * Every property defaults to null, so callers set only what applies.
 */
package childprofile

import app.catalog.CommentAction
import app.ui5.ComposeHelpers
import app.validation.ChangeTask

data class UpsertChildResult(
    val childNameError: ChangeTask? = null,
    val birthDateError: ChangeTask? = null,
    val genderError: ChangeTask? = null,
    val languageError: ChangeTask? = null,
    val homeScreenPreferenceError: ChangeTask? = null,
    val ageLimitPreferenceError: ChangeTask? = null,
    val limitedAgesRangeError: ChangeTask? = null,
    val result: CommentAction<Unit, ComposeHelpers>? = null,
)
