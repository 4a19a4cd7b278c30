package editprofile.result

import app.catalog.CommentAction
import app.profile.error.ProfileError

/**
 * Outcome of an edit profile request: field errors (from the form's checks or the server's 422
 * answer) leave result null; otherwise result holds the success or the request failure.
 */
data class EditProfileResult(
    val firstNameError: ProfileError? = null,
    val lastNameError: ProfileError? = null,
    val emailError: ProfileError? = null,
    val result: CommentAction<Unit, ProfileError>? = null
)
