package app.usecases

import app.catalog.CommentAction
import app.state3.AppUpdateChecker
import app.ui5.ComposeHelpers
import app.update.AppUpdateInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Not a data class, so two holders compare by identity only.
 */
class AppUpdateRepositoryHolder(
    val appUpdateRepository: AppUpdateChecker
) {
    /**
     * The get-app-update-info use case: one version check per collection; the data is null when
     * no dialog is to be shown.
     */
    operator fun invoke(): Flow<CommentAction<AppUpdateInfo?, ComposeHelpers>> = flow {
        emit(appUpdateRepository.fetchAppUpdateInfo())
    }
}
