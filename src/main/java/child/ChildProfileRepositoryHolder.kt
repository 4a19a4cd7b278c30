package child

import app.childprofile.remote.ChildProfileRepository

/**
 * Holder for child profile-related repository.
 */
class ChildProfileRepositoryHolder(
    val childProfileRepository: ChildProfileRepository,
)
