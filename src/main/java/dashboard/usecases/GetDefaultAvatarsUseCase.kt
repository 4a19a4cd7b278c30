package dashboard.usecases

import app.catalog.CommentAction
import app.ui5.ComposeHelpers
import avatars.DefaultAvatarsRemoteDataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Its only dependency is a DefaultAvatarsRemoteDataSource, held under the name
 * defaultAvatarsRepository.
 */
class GetDefaultAvatarsUseCase(
    private val defaultAvatarsRepository: DefaultAvatarsRemoteDataSource
) {
    /** One emission: the default avatar URLs or the request's failure. */
    operator fun invoke(): Flow<CommentAction<List<String>, ComposeHelpers>> = flow {
        emit(defaultAvatarsRepository.getDefaultAvatars())
    }
}
