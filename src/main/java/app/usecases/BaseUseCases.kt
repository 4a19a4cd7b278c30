package app.usecases

import iu.a_2

/**
 * All three fields are lazy, so building the bundle builds none of the use cases.
 */
data class BaseUseCases(
    val getAppUpdateInfoUseCase: a_2<AppUpdateRepositoryHolder>,
    val getNotificationPermissionCountUseCase: a_2<PermissionsStoreHolder>,
    val storeNotificationPermissionCountUseCase: a_2<PermissionsStoreConsumer>
)
