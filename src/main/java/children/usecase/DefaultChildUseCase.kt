/*
 * Marks a child as default by calling the repository with its id inside a cold flow that emits the
 * result.
 */
package children.usecase

import app.childprofile.SetChildAsDefaultRepository
import kotlinx.coroutines.flow.flow

class DefaultChildUseCase(
    private val defaultChildRepository: SetChildAsDefaultRepository
) {
    operator fun invoke(childId: String) = flow { emit(defaultChildRepository(childId)) }
}
