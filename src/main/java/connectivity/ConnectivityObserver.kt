/*
 * Exposes network availability as a stream of true and false values.
 */
package connectivity

import kotlinx.coroutines.flow.Flow

/**
 * Watches whether the device has a usable network (MainActivity collects it).
 */
interface ConnectivityObserver {
    fun isConnectedFlow(): Flow<Boolean>
}
