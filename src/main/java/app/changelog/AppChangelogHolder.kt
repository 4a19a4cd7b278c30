package app.changelog

import app.catalog.CommentAction
import app.changelog.remote.AppChangelogRepository
import app.changelog3.AppChangelog
import app.ui5.ComposeHelpers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Only carries the repository; adds no state of its own.
 */
class AppChangelogHolder(val appChangelogRepository: AppChangelogRepository) {
    /**
     * The get-app-changelog use case: one load of the changelog page per collection.
     */
    fun getChangelog(): Flow<CommentAction<AppChangelog, ComposeHelpers>> = flow {
        emit(appChangelogRepository.fetchAppChangelog())
    }
}
