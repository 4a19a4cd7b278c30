/*
 * An ErrorMessage variant that carries the text describing an invalid phone number.
 */
package validation.errors

data class InvalidPhoneNumber(val message: String) : ErrorMessage()
