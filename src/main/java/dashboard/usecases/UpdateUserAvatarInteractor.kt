/*
 * Validates a first name, last name and new avatar value, then emits exactly one result for each
 * collection: either the field errors found, or the repository's outcome. All three checks run
 * before anything is emitted, so the caller learns about every failing field at once. The
 * repository is reached only when no check fails.
 */
package dashboard.usecases

import app.profile.avatar.UpdateUserAvatarResult
import avatarerror.AvatarEmptyFirstNameError
import avatarerror.AvatarEmptyLastNameError
import avatarerror.AvatarEmptyNewAvatarError
import avatarerror.AvatarFirstNameLengthError
import avatarerror.AvatarLastNameLengthError
import avatars.AvatarRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Checks the first name, last name and new avatar, then sends them through the avatar repository.
 */
class UpdateUserAvatarInteractor(
    private val updateUserAvatarRepository: AvatarRepository
) {
    /** The checks of SaveProfileLambda.saveAvatarFromUseCase (that file stays out of the build). */
    operator fun invoke(firstName: String?, lastName: String?, newAvatar: String?): Flow<UpdateUserAvatarResult> = flow {
        val firstNameError = when {
            firstName.isNullOrBlank() -> AvatarEmptyFirstNameError
            // Only non-blank names reach this check. The bounds are inclusive, so "Al" (length 2)
            // fails, 3 characters pass, and 101 characters fail.
            firstName.length !in 3..100 -> AvatarFirstNameLengthError
            else -> null
        }
        val lastNameError = when {
            lastName.isNullOrBlank() -> AvatarEmptyLastNameError
            lastName.length !in 3..100 -> AvatarLastNameLengthError
            else -> null
        }
        // The avatar gets only a blank check, with no length rule.
        val newAvatarError = if (newAvatar.isNullOrBlank()) AvatarEmptyNewAvatarError else null
        if (firstNameError != null || lastNameError != null || newAvatarError != null) {
            emit(UpdateUserAvatarResult(firstNameError, lastNameError, newAvatarError))
        } else {
            // orEmpty only satisfies the non-null parameters, since every value is already known
            // to be non-blank here.
            emit(updateUserAvatarRepository.getDefaultAvatars(firstName.orEmpty(), lastName.orEmpty(), newAvatar.orEmpty()))
        }
    }
}
