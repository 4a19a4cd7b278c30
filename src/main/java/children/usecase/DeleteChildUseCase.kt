/*
 * Deletes a child profile by id; the repository call runs on each collection of the returned flow,
 * which emits its result.
 */
package children.usecase

import app.childprofile.ChildProfileDeleter
import kotlinx.coroutines.flow.flow

class DeleteChildUseCase(
    private val deleteChildRepository: ChildProfileDeleter
) {
    operator fun invoke(childId: String) = flow { emit(deleteChildRepository.deleteChild(childId)) }
}
