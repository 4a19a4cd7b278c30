package hg

import android.content.Context
import android.net.ConnectivityManager

/** Adapter (minified library name): tells whether the device has a network connection. */
class b_2(@JvmField val a: Context) {
    fun b(): Boolean {
        val manager = a.getSystemService(ConnectivityManager::class.java) ?: return true
        @Suppress("DEPRECATION")
        return manager.activeNetworkInfo?.isConnected ?: true
    }
}
