/*
 * Sends one value into the given producer channel, chosen by stateIndex. Index 0 sends 0, index 1
 * sends true, indexes 2 to 4 send AVAILABLE, VALIDATED or LOST, and any other index sends
 * UNAVAILABLE.
 */
package app.connectivity

import kotlinx.coroutines.channels.ProducerScope

class ConnectivityStateEmitter(
    private val stateIndex: Int,
    private val flow: ProducerScope<Any?>
) {
    suspend fun emit() {
        when (stateIndex) {
            0 -> flow.send(0)
            1 -> flow.send(true)
            2 -> flow.send(ConnectivityState.AVAILABLE)
            3 -> flow.send(ConnectivityState.VALIDATED)
            4 -> flow.send(ConnectivityState.LOST)
            else -> flow.send(ConnectivityState.UNAVAILABLE)
        }
    }
}
