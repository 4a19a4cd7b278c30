package app.error

/**
 * Login failure with no details; all uses share the one instance.
 */
data object RequestTimeoutError : HttpError()
