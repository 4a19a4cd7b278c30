/*
 * Each override is a plain function while send suspends, so every state is sent from a coroutine
 * launched in the producer scope. onAvailable and a validated capability change both emit
 * AVAILABLE; onLost emits LOST and onUnavailable emits UNAVAILABLE.
 */
package app.coredata

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import app.connectivity.ConnectivityState
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.launch

// A network callback that forwards platform connectivity state changes to a producer scope.
class NetworkStateCallback(private val scope: ProducerScope<ConnectivityState>) : ConnectivityManager.NetworkCallback() {
    override fun onCapabilitiesChanged(
        network: Network,
        networkCapabilities: NetworkCapabilities
    ) {
        super.onCapabilitiesChanged(network, networkCapabilities)
        val isValidated = networkCapabilities.hasCapability(
            NetworkCapabilities.NET_CAPABILITY_VALIDATED
        )
        // Only a validated network is reported here.
        if (isValidated) {
            // A change without the validated capability sends nothing, leaving collectors on the
            // last state they received.
            scope.launch {
                scope.send(ConnectivityState.AVAILABLE)
            }
        }
    }

    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        scope.launch {
            scope.send(ConnectivityState.AVAILABLE)
        }
    }

    /**
     * LOST reaches ConnectivityProvider.isConnectedFlow as false.
     */
    override fun onLost(network: Network) {
        super.onLost(network)
        scope.launch {
            scope.send(ConnectivityState.LOST)
        }
    }

    override fun onUnavailable() {
        super.onUnavailable()
        scope.launch {
            scope.send(ConnectivityState.UNAVAILABLE)
        }
    }
}
