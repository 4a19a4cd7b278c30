package children.usecase

import app.childprofile.ChildProfileDeleter

/**
 * Keeps its ChildProfileDeleter private, so callers cannot reach the deleter directly.
 */
class DeleteChildUseCase(
    private val deleteChildRepository: ChildProfileDeleter
)
