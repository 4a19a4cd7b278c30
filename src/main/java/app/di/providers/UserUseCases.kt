package app.di.providers

import iu.a_2

/**
 * Four use cases share one type, so name the arguments to stop positional swaps.
 */
data class UserUseCases(
    @JvmField val getIsUserLoggedInUseCase: a_2<*>,
    @JvmField val getUserProfileUseCase: a_2<*>,
    @JvmField val logoutUseCase: a_2<*>,
    @JvmField val forceLogoutUnauthorizedUserUseCase: a_2<*>
)
