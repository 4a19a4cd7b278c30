package app.coredata

import android.net.ConnectivityManager

/**
 * Holds the ConnectivityManager that NetworkStateCollector uses to register callbacks.
 */
class ConnectivityProvider(
    val connectivityManager: ConnectivityManager
) {
}
