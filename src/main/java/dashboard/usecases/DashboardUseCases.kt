/*
 * Groups providers of the child-lock check, default-avatar and avatar-update use cases so the
 * dashboard receives them as one value.
 */
package dashboard.usecases

import injection.Provider
import player.IsChildLockEnabledUseCase

data class DashboardUseCases(
    val getIsChildLockEnabledUseCase: Provider<IsChildLockEnabledUseCase>,
    val getDefaultAvatarsUseCase: Provider<GetDefaultAvatarsUseCase>,
    val updateUserAvatarUseCase: Provider<UpdateUserAvatarInteractor>
)
