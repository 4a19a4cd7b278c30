/*
 * Turns each Fetch download update into a notification keyed by the download id, so every update
 * replaces the previous one. onUpdate picks, per status, whether to schedule the job, drop the
 * notification or repost it, and build assembles it, with a progress bar only while the download
 * is queued or running.
 */
package app.transfer

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import com.gartafen.dozabanesho.R
import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.Status
import di.scoped.InjectableProvider
import fetch.setup.JobSchedulerHandler
import java.io.File

/**
 * The downloads' notifications, in the channel "channel_fetch_downloads": one per download, with its
 * progress while it runs. A queued or running download starts the data-transfer service through
 * [jobSchedulerHandler]. [fetch] yields the Fetch instance (it is built after this listener).
 */
class Listener(
    private val context: Context,
    private val fetch: InjectableProvider,
    private val jobSchedulerHandler: JobSchedulerHandler,
) : FetchNotificationManager {

    private val notificationManager: NotificationManager? =
        context.getSystemService(NotificationManager::class.java)

    override fun onUpdate(download: Download) {
        // Without a NotificationManager, nothing happens, not even the scheduling below.
        val manager = notificationManager ?: return
        when (download.status) {
            // This runs on every queued or progress update, not once per download.
            Status.QUEUED, Status.DOWNLOADING -> jobSchedulerHandler.schedule(context)
            // The return skips the notify below, so a removed download leaves no notification.
            Status.CANCELLED, Status.REMOVED, Status.DELETED -> {
                manager.cancel(download.id)
                return
            }
            else -> {}
        }
        // Every other status, such as completed or failed, also lands here and gets a dismissible
        // notification.
        manager.notify(download.id, build(download))
    }

    private fun build(download: Download): Notification {
        // From Android O a notification must name its channel; older releases use the deprecated
        // constructor.
        val builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Notification.Builder(context, "channel_fetch_downloads")
        } else {
            @Suppress("DEPRECATION")
            Notification.Builder(context)
        }
        // opens the app's launcher activity (MainActivity)
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)
        // Running notifications are ongoing, and finished ones cancel themselves when tapped.
        val running = download.status == Status.DOWNLOADING || download.status == Status.QUEUED
        builder.setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(File(download.file).name)
            .setContentIntent(PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE))
            .setOnlyAlertOnce(true)
            .setOngoing(running)
            .setAutoCancel(!running)
            .setGroup("group_fetch")
        if (running) {
            // Progress fills out of 100, so 42 shows 42 percent; a negative value shows an
            // indeterminate bar.
            builder.setProgress(100, download.progress.coerceAtLeast(0), download.progress < 0)
        }
        return builder.build()
    }
}
