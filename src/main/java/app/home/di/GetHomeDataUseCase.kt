/*
 * Fetches the guest home lists through the repository the holder returns at the moment of each
 * call.
 */
package app.home.di

import app.catalog.CommentAction
import app.ui5.ComposeHelpers
import home2.HomeData

/**
 * The home lists for a user who is not logged in: SuccessResult of HomeData or ErrorState.
 */
class GetHomeDataUseCase(private val homeRepositoryHolder: HomeRepositoryHolder) {
    suspend operator fun invoke(): CommentAction<HomeData, ComposeHelpers> = homeRepositoryHolder.homeRepository.fetchHomeData()
}
