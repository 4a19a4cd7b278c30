/*
 * Callback for each Fetch download update, implemented by Listener to post notifications.
 */
package app.transfer

import com.tonyodev.fetch2.Download

/** Told of every change of every download, to show it to the user. */
interface FetchNotificationManager {
    fun onUpdate(download: Download)
}
