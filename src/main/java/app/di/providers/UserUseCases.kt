package app.di.providers

import iu.a_2

/**
 * Four use cases share one type, so name the arguments to stop positional swaps.
 */
data class UserUseCases(
    val getIsUserLoggedInUseCase: a_2<*>,
    val getUserProfileUseCase: a_2<*>,
    val logoutUseCase: a_2<*>,
    val forceLogoutUnauthorizedUserUseCase: a_2<*>
)
