package app.home.di

import injection.Provider

/**
 * Groups the providers of the home use cases.
 */
data class HomeUseCases(
    val getIsUserLoggedInUseCase: Provider<IsUserLoggedInUseCase>,
    val getHomeDataUseCase: Provider<GetHomeDataUseCase>,
    val getLoggedInHomeDataUseCase: Provider<GetLoggedInHomeDataUseCase>
)
