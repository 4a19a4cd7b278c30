package app.error

/**
 * Phone number check that failed before any request was sent.
 */
data object TooShortPhoneError : BaseError()
