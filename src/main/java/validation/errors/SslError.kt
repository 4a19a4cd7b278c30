package validation.errors

/**
 * Registration failure without details; one shared instance.
 */
data object SslError : ErrorMessage()
