package app.usecases

import app.state3.AppUpdateChecker

/**
 * Not a data class, so two holders compare by identity only.
 */
class AppUpdateRepositoryHolder(
    val appUpdateRepository: AppUpdateChecker
)
