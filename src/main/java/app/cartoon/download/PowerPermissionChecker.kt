/*
 * Answers two yes/no permission checks as suspend functions. Each catches any Exception, calls
 * ensureActive so that a cancelled caller still sees its cancellation, logs, and returns a fixed
 * fallback. A failed battery check reports true, while a failed storage check reports false.
 * PowerManager and the store are held as Lazy and fetched inside the try, so a failure to obtain
 * them also ends in the catch.
 */
package app.cartoon.download

import android.Manifest
import android.content.Context
import android.os.Build
import android.os.PowerManager
import app.coredata.NotificationPermissionStore
import dagger.Lazy
import androidx.core.content.ContextCompat
import kotlinx.coroutines.ensureActive
import kotlin.coroutines.coroutineContext
import app.logging.AppLogger

class PowerPermissionChecker(
    private val context: Context,
    private val powerManager: Lazy<PowerManager>,
    private val permissionsDataStoreRepository: Lazy<NotificationPermissionStore>,
) {

    /**
     * Returns true as soon as the system reports that this package is exempt from battery
     * optimizations; every other outcome of the try yields false.
     */
    suspend fun isBatteryUnrestricted(): Boolean {
        return try {
            val powerManager = this.powerManager.get()
            if (powerManager.isIgnoringBatteryOptimizations(context.packageName)) return true

            val store = permissionsDataStoreRepository.get()
            false
        } catch (t: Exception) {
            // Rethrows if the calling coroutine was cancelled
            coroutineContext.ensureActive()
            AppLogger.error("Is battery unrestricted Exception:")
            t.printStackTrace()
            true
        }
    }

    suspend fun isWriteExternalStorageGranted(): Boolean {
        return try {
            // From Android 11 (API R) onward the permission is not consulted at all and true is
            // returned; only older releases reach checkSelfPermission.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                return true
            }

            val status = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            // checkSelfPermission yields 0 for granted and -1 for denied, so the result is true
            // only for the granted value.
            status != -1 && status == 0
        } catch (t: Exception) {
            // Rethrows if the calling coroutine was cancelled
            coroutineContext.ensureActive()
            AppLogger.error("Is write external storage permission granted Exception:")
            t.printStackTrace()
            false
        }
    }
}
