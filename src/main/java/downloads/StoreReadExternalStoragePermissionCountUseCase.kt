package downloads

import app.coredata.NotificationPermissionStore
import kotlinx.coroutines.flow.flow

/**
 * Holds one NotificationPermissionStore; invoke stores how often the read storage permission was asked.
 */
class StoreReadExternalStoragePermissionCountUseCase(
    val permissionsDataStoreRepository: NotificationPermissionStore,
) {
    operator fun invoke(count: Int) = flow { emit(permissionsDataStoreRepository.setReadExternalStoragePermissionCount(count)) }
}
