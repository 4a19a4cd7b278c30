package app.profile.edit

import profileform.EditProfileRepository
import validation.ValidateEmail
import validation.ValidateFirstName
import validation.ValidateLastName

/**
 * Holds the repository that saveProfile calls once all fields validate.
 */
class EditProfileUseCase(
    val editProfileRepository: EditProfileRepository,
    val validateFirstName: ValidateFirstName,
    val validateLastName: ValidateLastName,
    val validateEmail: ValidateEmail
)
