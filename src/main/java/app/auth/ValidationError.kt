package app.auth

/**
 * The server's message about the phone number of a resend request.
 */
data class ValidationError(val message: String) : PhoneValidationError()
