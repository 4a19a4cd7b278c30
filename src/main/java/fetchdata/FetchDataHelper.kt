/*
 * Holds the run flag that the transfer services share and builds the ongoing notification they
 * show. isRunning is volatile, so a write on one thread is seen by JobSchedulerHandler reading on
 * another.
 */
package fetchdata

import android.app.Notification
import android.app.PendingIntent
import android.app.Service
import android.os.Build
import com.gartafen.dozabanesho.R

/**
 * State and notification of the data-transfer service (FetchDataTransferJobService or
 * FetchDataTransferForegroundService), shown in the channel "channel_fetch_job_service".
 */
object FetchDataHelper {
    /** True while one of the data-transfer services runs. */
    @JvmStatic
    @Volatile
    var isRunning = false

    fun buildNotification(context: Service): Notification {
        // From API 26 the builder needs the channel id; older releases use the builder without a
        // channel.
        val builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Notification.Builder(context, "channel_fetch_job_service")
        } else {
            @Suppress("DEPRECATION")
            Notification.Builder(context)
        }
        // opens the app's launcher activity (MainActivity)
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)
        // setOngoing keeps the notification from being swiped away. Request code 0 with equal
        // intents means every build reuses the same immutable pending intent.
        return builder.setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(context.getString(R.string.fetch_notification_channel_name_job_service))
            .setContentIntent(PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE))
            .setOngoing(true)
            .build()
    }
}
