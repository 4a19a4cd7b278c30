/*
 * A plain four-value enum; the values carry no data or behaviour of their own.
 */
package app.connectivity

/**
 * What the default network callback last reported.
 */
enum class ConnectivityState {
    AVAILABLE,
    VALIDATED,
    LOST,
    UNAVAILABLE,
}
