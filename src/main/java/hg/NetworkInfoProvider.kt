/*
 * Answers whether the device is online, using ConnectivityManager.
 */
package hg

import android.content.Context
import android.net.ConnectivityManager

/** Adapter (minified library name): tells whether the device has a network connection. */
class NetworkInfoProvider(@JvmField val context: Context) {
    fun isNetworkAvailable(): Boolean {
        // A missing service or missing active network info counts as connected, so an unknown
        // state reads as online.
        val manager = context.getSystemService(ConnectivityManager::class.java) ?: return true
        @Suppress("DEPRECATION")
        return manager.activeNetworkInfo?.isConnected ?: true
    }
}
