package app.network.errors

/**
 * Logout failure without details; one shared instance.
 */
data object ServerError : ConnectionException()
