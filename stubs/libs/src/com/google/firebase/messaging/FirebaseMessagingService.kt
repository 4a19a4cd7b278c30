// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService (not served by Maven): a plain
// Service that hands each delivered message to onMessageReceived and each new token to
// onNewToken. There is no Firebase connection here: the host delivers a message by starting the
// service with a com.google.firebase.MESSAGING_EVENT intent whose extras are the message's data
// (or a test calls onMessageReceived). Written from this app's callers.
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.os.IBinder

abstract class FirebaseMessagingService : Service() {

    /** Called for each message delivered to this service, off the main thread. */
    open fun onMessageReceived(message: RemoteMessage) {}

    /** Called when a new registration token is made for this device. */
    open fun onNewToken(token: String) {}

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val extras = intent?.extras
        if (intent?.action == ACTION_MESSAGING_EVENT && extras != null) {
            // One new thread per message, so handlers may run concurrently, unlike Firebase, which
            // handles delivered messages one at a time.
            Thread {
                try {
                    onMessageReceived(RemoteMessage(extras))
                } finally {
                    stopSelf(startId)
                }
            }.start()
        } else {
            stopSelf(startId)
        }
        return START_NOT_STICKY
    }

    companion object {
        const val ACTION_MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT"
    }
}
