package app.auth

/**
 * Verify-login failure without details; one shared instance.
 */
data object SerializationFailure : TicketError()
