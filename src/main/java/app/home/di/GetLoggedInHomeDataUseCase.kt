/*
 * Passes the page number straight to the logged-in repository and returns its result unchanged; no
 * paging state is kept here.
 */
package app.home.di

import app.result.LoggedInHomeDataLoadResult

/**
 * One page of the logged-in home data.
 */
class GetLoggedInHomeDataUseCase(private val loggedInHomeRepositoryHolder: LoggedInHomeRepositoryHolder) {
    suspend operator fun invoke(page: Int): LoggedInHomeDataLoadResult =
        loggedInHomeRepositoryHolder.loggedInHomeRepository.fetchLoggedInHomeData(page)
}
