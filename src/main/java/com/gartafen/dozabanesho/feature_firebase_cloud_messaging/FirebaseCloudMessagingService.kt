/*
 * Turns each incoming push message into a system notification. It builds an intent that reopens
 * MainActivity with a notifications-screen action and wraps it in an immutable PendingIntent. It
 * then fills a builder from the message's notification payload, optionally downloading an image
 * for the large icon and big picture, and posts it under a random id. New registration tokens are
 * only logged.
 */
package com.gartafen.dozabanesho.feature_firebase_cloud_messaging

import android.app.PendingIntent
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.compose.ui.graphics.toArgb
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.gartafen.dozabanesho.R
import com.gartafen.dozabanesho.core.presentation.main_activity.MainActivity
import dagger.hilt.android.AndroidEntryPoint
import app.logging.AppLogger
import notification.getNotificationManager
import theme.IconSource
import java.net.HttpURLConnection
import java.net.URL
import kotlin.random.Random

/**
 * **FirebaseCloudMessagingService**
 *
 * Service that shows the notifications received from Firebase Cloud Messaging (Push Notifications).
 */
@AndroidEntryPoint
class FirebaseCloudMessagingService : FirebaseMessagingService() {

    /**
     * Called when a push notification is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // With SINGLE_TOP, a MainActivity already on top receives this intent through onNewIntent
        // instead of being started again.
        val launchMainActivityIntent = Intent(this, MainActivity::class.java).apply {
            action = "OPEN_NOTIFICATIONS_SCREEN"
            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        }

        // Request code 0 with an equal intent yields the same PendingIntent for every
        // notification. Android 12 targets must state mutability, hence FLAG_IMMUTABLE.
        val launchMainActivityPendingIntent = PendingIntent.getActivity(
            this,
            0,
            launchMainActivityIntent,
            PendingIntent.FLAG_IMMUTABLE,
        )

        // On Android 8 and later, the notification is only displayed if a channel with this id
        // exists.
        val channelFcmMiscellaneousId = "channel_fcm_miscellaneous"
        val notificationBuilder = NotificationCompat.Builder(this, channelFcmMiscellaneousId).apply {
            setAutoCancel(true)
            setContentIntent(launchMainActivityPendingIntent)
            setSmallIcon(R.drawable.ic_notification)
            setContentTitle(remoteMessage.notification?.title)
            setContentText(remoteMessage.notification?.body)
            // This expandable text style is replaced by the big picture style below whenever the
            // payload has an image URL.
            setStyle(NotificationCompat.BigTextStyle().bigText(remoteMessage.notification?.body))
            val imageUrl = remoteMessage.notification?.imageUrl
            if (imageUrl != null) {
                // The download runs synchronously here and may return null, leaving both the large
                // icon and the picture empty.
                val bitmap = getBitmapFromURL(imageUrl.toString())
                setLargeIcon(bitmap)
                val bigPictureStyle = NotificationCompat.BigPictureStyle()
                    .bigPicture(bitmap)
                    .bigLargeIcon(null as Bitmap?)
                setStyle(bigPictureStyle)
            }
            priority = NotificationCompat.PRIORITY_DEFAULT
            setVisibility(NotificationCompat.VISIBILITY_PRIVATE)
            // The light color blinks 1000 ms on and 1000 ms off; from Android 8 the channel's
            // settings take precedence.
            setLights(
                IconSource.notificationLightColor.toArgb(),
                1000,
                1000
            )
            setVibrate(null)
        }

        val notificationNotificationManager = getNotificationManager(this)
        // A random id makes each message add a new notification instead of replacing the previous
        // one.
        notificationNotificationManager.notify(
            Random.nextInt(),
            notificationBuilder.build()
        )
    }

    /**
     * Called when a new FCM registration token is generated.
     *
     * @param token Current registration token.
     */
    override fun onNewToken(token: String) {
        AppLogger.d("New firebase registration token generated.")
    }

    /**
     * Downloads the image at [imageUrl], or returns null when it can't be loaded.
     */
    private fun getBitmapFromURL(imageUrl: String): Bitmap? = try {
        // decodeStream also returns null when the bytes are not a decodable image, so null covers
        // both failure paths.
        val connection = URL(imageUrl).openConnection() as HttpURLConnection
        connection.doInput = true
        connection.connect()
        BitmapFactory.decodeStream(connection.inputStream)
    } catch (e: Exception) {
        AppLogger.e("Get bitmap from URL failed:")
        e.printStackTrace()
        null
    }
}
