package dashboard.usecases

import avatars.AvatarRepository
import validation.usecases.ValidateFirstNameUseCase
import validation.usecases.ValidateLastNameUseCase
import validation.usecases.ValidateNewAvatarUseCase

/**
 * Combines the avatar repository with the first name, last name and new avatar validators.
 */
class UpdateUserAvatarInteractor(
    private val updateUserAvatarRepository: AvatarRepository,
    private val validateFirstName: ValidateFirstNameUseCase,
    private val validateLastName: ValidateLastNameUseCase,
    private val validateNewAvatar: ValidateNewAvatarUseCase
)
