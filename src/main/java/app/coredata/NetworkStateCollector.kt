package app.coredata

import android.os.Build
import app.connectivity.ConnectivityState
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

// Registers a default network callback for a producer scope and keeps it until the scope is closed.
class NetworkStateCollector(private val connectivityProvider: ConnectivityProvider) {
    /**
     * Suspends until the producer scope is closed or cancelled.
     */
    suspend fun collect(scope: ProducerScope<ConnectivityState>) {
        // registerDefaultNetworkCallback needs API 24, so older devices always report AVAILABLE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val networkStateCallback = NetworkStateCallback(scope)
            connectivityProvider.connectivityManager.registerDefaultNetworkCallback(networkStateCallback)
            // Perform any clean up needed when the consumer has unsubscribed from flow
            scope.awaitClose {
                // Unregistering on close stops events being sent to a closed channel.
                connectivityProvider.connectivityManager
                    .unregisterNetworkCallback(networkStateCallback)
            }
        } else {
            // To support Android 6.0 or lower
            scope.send(ConnectivityState.AVAILABLE)
            // The empty block keeps the producer open after its single AVAILABLE.
            scope.awaitClose {
            }
        }
    }
}
