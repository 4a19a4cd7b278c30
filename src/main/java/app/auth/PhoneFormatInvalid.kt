package app.auth

/**
 * Phone number check done before the verify request; one shared instance.
 */
data object PhoneFormatInvalid : TicketError()
