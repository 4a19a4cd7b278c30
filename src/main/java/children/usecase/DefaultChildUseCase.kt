package children.usecase

import app.childprofile.SetChildAsDefaultRepository

/**
 * Keeps its SetChildAsDefaultRepository private, so callers cannot reach the repository directly.
 */
class DefaultChildUseCase(
    private val defaultChildRepository: SetChildAsDefaultRepository
)
