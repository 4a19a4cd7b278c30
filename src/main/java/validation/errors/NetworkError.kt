package validation.errors

/**
 * Registration failure without details; one shared instance.
 */
data object NetworkError : ErrorMessage()
