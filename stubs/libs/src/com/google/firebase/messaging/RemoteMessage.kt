// Stand-in for Firebase Cloud Messaging's RemoteMessage (not served by Maven): a delivered
// message read from its extras. The notification part (title, body, image) is read from the
// "gcm.n.title", "gcm.n.body" and "gcm.n.image" keys; it is null when none of them is set.
// Written from this app's callers (notification?.title/body/imageUrl).
package com.google.firebase.messaging

import android.net.Uri
import android.os.Bundle

class RemoteMessage(private val bundle: Bundle) {

    /** The notification part of the message, or null for a data-only message. */
    val notification: Notification?
        get() {
            val title = bundle.getString(KEY_TITLE)
            val body = bundle.getString(KEY_BODY)
            val image = bundle.getString(KEY_IMAGE)
            // Firebase gives a notification only when the message's notification flag is set and
            // reuses it; this stub builds a new one on each read whenever any of the three keys is
            // set.
            if (title == null && body == null && image == null) return null
            return Notification(title, body, image?.let { Uri.parse(it) })
        }

    class Notification(val title: String?, val body: String?, val imageUrl: Uri?)

    companion object {
        const val KEY_TITLE = "gcm.n.title"
        const val KEY_BODY = "gcm.n.body"
        const val KEY_IMAGE = "gcm.n.image"
    }
}
