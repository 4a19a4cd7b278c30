package app.usecases

import dagger.Lazy

/**
 * All three fields are lazy, so building the bundle builds none of the use cases.
 */
data class BaseUseCases(
    val getAppUpdateInfoUseCase: Lazy<AppUpdateRepositoryHolder>,
    val getNotificationPermissionCountUseCase: Lazy<PermissionsStoreHolder>,
    val storeNotificationPermissionCountUseCase: Lazy<PermissionsStoreConsumer>
)
