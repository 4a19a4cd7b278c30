/*
 * Stores three permission counters in a PermissionsPreferences data store. getPermissions hands
 * out the raw data flow, so readers receive the whole preferences object on every change. Each
 * setter replaces a single counter through updateData and copy and leaves the other two as stored.
 * A write logs on success; on failure it prints the stack trace and returns normally, so callers
 * cannot tell whether the count was saved.
 */
package app.coredata

import androidx.datastore.core.DataStore
import app.catalog.PermissionsPreferences
import app.catalog.copy
import app.logging.AppLogger
import kotlinx.coroutines.flow.Flow

class NotificationPermissionStore(private val dataStore: DataStore<PermissionsPreferences>) {
    /**
     * The stored permission counters, as they change.
     */
    fun getPermissions(): Flow<PermissionsPreferences> = dataStore.data

    /**
     * The count is stored as given, with no bounds check, so a negative value is kept unchanged.
     */
    suspend fun setNotificationPermissionCount(count: Int) {
        try {
            dataStore.updateData {
                it.copy(notificationPermissionCount = count)
            }

            AppLogger.logger.debug("Notification permission count edited to $count")
        } catch (e: Exception) {
            AppLogger.logger.error("Store notification permission count failed:")
            e.printStackTrace()
        }
    }

    suspend fun setReadExternalStoragePermissionCount(count: Int) {
        try {
            dataStore.updateData {
                it.copy(readExternalStoragePermissionCount = count)
            }

            AppLogger.logger.debug("Read external storage permission count edited to $count")
        } catch (e: Exception) {
            AppLogger.logger.error("Store read external storage permission count failed:")
            e.printStackTrace()
        }
    }

    suspend fun setWriteExternalStoragePermissionCount(count: Int) {
        try {
            dataStore.updateData {
                it.copy(writeExternalStoragePermissionCount = count)
            }

            AppLogger.logger.debug("Write external storage permission count edited to $count")
        } catch (e: Exception) {
            AppLogger.logger.error("Store write external storage permission count failed:")
            e.printStackTrace()
        }
    }
}
