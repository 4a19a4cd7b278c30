package child

import app.childprofile.remote.ChildProfileRepository
import kotlinx.coroutines.flow.flow

/**
 * Holder for child profile-related repository.
 */
class ChildProfileRepositoryHolder(
    val childProfileRepository: ChildProfileRepository,
) {
    /** The get child profile use case: one emission, the repository's result for [childId]. */
    operator fun invoke(childId: String) = flow { emit(childProfileRepository.getChildProfile(childId)) }
}
