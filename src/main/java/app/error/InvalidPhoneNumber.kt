/*
 * Carries an invalid phone number message as an HttpError.
 */
package app.error

data class InvalidPhoneNumber(val message: String) : HttpError()
