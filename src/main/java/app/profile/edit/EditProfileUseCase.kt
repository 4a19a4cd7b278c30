/*
 * Validates a profile edit and emits one result per collection: field errors when any check fails,
 * otherwise whatever the repository returns for the update.
 */
package app.profile.edit

import app.profile.error.EmailFormatError
import app.profile.error.EmptyFirstNameError
import app.profile.error.EmptyLastNameError
import app.profile.error.FirstNameLengthError
import app.profile.error.LastNameLengthError
import editprofile.result.EditProfileResult
import java.util.regex.Pattern
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import profileform.EditProfileRepository

class EditProfileUseCase(
    val editProfileRepository: EditProfileRepository
) {
    /** The checks of SaveProfileLambda.saveProfile (that file stays out of the build). */
    operator fun invoke(firstName: String?, lastName: String?, email: String?): Flow<EditProfileResult> = flow {
        val firstNameError = when {
            firstName.isNullOrBlank() -> EmptyFirstNameError
            // Reached only for non-blank names, and length counts spaces: "Al" (2) fails and " Al"
            // (3) passes.
            firstName.length !in 3..100 -> FirstNameLengthError
            else -> null
        }
        val lastNameError = when {
            lastName.isNullOrBlank() -> EmptyLastNameError
            lastName.length !in 3..100 -> LastNameLengthError
            else -> null
        }
        val emailPattern = Pattern.compile("""^[A-Za-z0-9+_.-]+@[A-Za-z0-9.-]+\.[A-Za-z]{2,6}${'$'}""")
        val emailError = when {
            email.isNullOrBlank() -> null
            !emailPattern.matcher(email).matches() -> EmailFormatError
            else -> null
        }
        // All three checks run first so every failing field is reported together, and the
        // repository is not called when any check fails.
        if (firstNameError != null || lastNameError != null || emailError != null) {
            emit(EditProfileResult(firstNameError = firstNameError, lastNameError = lastNameError, emailError = emailError))
        } else {
            emit(editProfileRepository.updateUserProfile(firstName.orEmpty(), lastName.orEmpty(), email))
        }
    }
}
