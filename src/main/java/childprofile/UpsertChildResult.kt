package childprofile

import app.catalog.CommentAction
import app.validation.UserProfile

/**
 * Every field defaults to null, so a result built without arguments has neither errors nor an
 * outcome.
 */
data class UpsertChildResult(
    val childNameError: UserProfile? = null,
    val birthDateError: UserProfile? = null,
    val genderError: UserProfile? = null,
    val languageError: UserProfile? = null,
    val homeScreenPreferenceError: UserProfile? = null,
    val ageLimitPreferenceError: UserProfile? = null,
    val limitedAgesRangeError: UserProfile? = null,
    val result: CommentAction? = null,
)
