package app.guide2

import app.catalog.CommentAction
import app.guide.AppGuideRepositoryImpl
import app.ui5.ComposeHelpers
import appguide.AppGuide
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Holds the concrete AppGuideRepositoryImpl, not an abstraction, so callers get that exact class.
 */
class AppGuideHolder(
    val appGuideRepository: AppGuideRepositoryImpl
) {
    /**
     * The get-app-guide use case: one load of the guide page per collection.
     */
    operator fun invoke(): Flow<CommentAction<AppGuide, ComposeHelpers>> = flow {
        emit(appGuideRepository.getAppGuide())
    }
}
