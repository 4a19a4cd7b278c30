/*
 * Carries a failed login message as an HttpError.
 */
package app.error

data class LoginFailed(val message: String) : HttpError()
