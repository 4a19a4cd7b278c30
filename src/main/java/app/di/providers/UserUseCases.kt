/*
 * Bundles four dagger Lazy handles; @JvmField makes each a plain public field for Java callers.
 */
package app.di.providers

import dagger.Lazy

data class UserUseCases(
    @JvmField val getIsUserLoggedInUseCase: Lazy<*>,
    @JvmField val getUserProfileUseCase: Lazy<*>,
    @JvmField val logoutUseCase: Lazy<*>,
    @JvmField val forceLogoutUnauthorizedUserUseCase: Lazy<*>
)
