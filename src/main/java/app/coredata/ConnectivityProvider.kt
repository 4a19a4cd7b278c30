/*
 * Exposes default-network changes as flows: observe opens a callbackFlow and hands its producer
 * scope to NetworkStateCollector, which keeps a callback registered until collection stops.
 */
package app.coredata

import android.net.ConnectivityManager
import app.connectivity.ConnectivityState
import connectivity.ConnectivityObserver
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.map

class ConnectivityProvider(
    val connectivityManager: ConnectivityManager
) : ConnectivityObserver {
    /**
     * The states the default network callback reports, while collected.
     */
    fun observe(): Flow<ConnectivityState> = callbackFlow {
        NetworkStateCollector(this@ConnectivityProvider).collect(this)
    }

    override fun isConnectedFlow(): Flow<Boolean> = observe().map {
        // Any other state, such as LOST or UNAVAILABLE, yields false.
        it == ConnectivityState.AVAILABLE || it == ConnectivityState.VALIDATED
    }
}
