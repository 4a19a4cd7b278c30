package app.usecases

import iu.a_2

/**
 * All three fields share one type, so swapping constructor arguments still compiles.
 */
data class BaseUseCases(
    val getAppUpdateInfoUseCase: a_2,
    val getNotificationPermissionCountUseCase: a_2,
    val storeNotificationPermissionCountUseCase: a_2
)
