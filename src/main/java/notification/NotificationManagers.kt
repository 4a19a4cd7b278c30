package notification

import android.app.NotificationManager
import android.content.Context

/**
 * The system NotificationManager of [context].
 */
fun getNotificationManager(context: Context): NotificationManager =
    context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
