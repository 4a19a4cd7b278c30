package dashboard.usecases

import avatars.DefaultAvatarsRemoteDataSource

/**
 * Its only dependency is a DefaultAvatarsRemoteDataSource, held under the name
 * defaultAvatarsRepository.
 */
class GetDefaultAvatarsUseCase(
    private val defaultAvatarsRepository: DefaultAvatarsRemoteDataSource
)
