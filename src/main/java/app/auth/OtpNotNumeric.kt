package app.auth

/**
 * One-time code check done before the verify request; one shared instance.
 */
data object OtpNotNumeric : TicketError()
