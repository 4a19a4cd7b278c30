/*
 * Bundles providers for the children screen's use cases into one value. The Get... field types are
 * import aliases of ChildrenRepositoryProvider and IsChildLockEnabledUseCase.
 */
package children.usecase

import app.di.providers.ChildrenRepositoryProvider as GetChildrenUseCase
import injection.Provider
import player.IsChildLockEnabledUseCase as GetIsChildLockEnabledUseCase

/**
 * The getCurrentAppUsageLimit and storeAppUsageLimitUseCase fields share the AppUsageLimitUseCase
 * type, whose two invoke overloads serve the read and the write.
 */
data class ChildrenUseCases(
    val getIsChildLockEnabledUseCase: Provider<GetIsChildLockEnabledUseCase>,
    val storeIsChildLockEnabledUseCase: Provider<DoZabaneShoUseCase>,
    val getCurrentAppUsageLimit: Provider<AppUsageLimitUseCase>,
    val storeAppUsageLimitUseCase: Provider<AppUsageLimitUseCase>,
    val getChildrenUseCase: Provider<GetChildrenUseCase>,
    val setChildAsDefaultUseCase: Provider<DefaultChildUseCase>,
    val deleteChildUseCase: Provider<DeleteChildUseCase>
)
