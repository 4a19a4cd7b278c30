package dashboard.usecases

import injection.Provider

/**
 * Groups the dashboard use cases; each is reached through its Provider rather than held directly.
 */
data class DashboardUseCases(
    val getIsChildLockEnabledUseCase: Provider<GetIsChildLockEnabledUseCase>,
    val getDefaultAvatarsUseCase: Provider<GetDefaultAvatarsUseCase>,
    val updateUserAvatarUseCase: Provider<UpdateUserAvatarUseCase>
)
