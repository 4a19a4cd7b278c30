/*
 * Forwards connectivity events to its NetworkMonitor: both a gained and a lost network call
 * notifyStateChanged, without passing which network changed.
 */
package app.network

import android.net.ConnectivityManager
import android.net.Network

class NetworkStateCallback(
    private val owner: NetworkMonitor
) : ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        owner.notifyStateChanged()
    }

    override fun onLost(network: Network) {
        owner.notifyStateChanged()
    }
}
