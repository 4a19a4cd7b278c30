/*
 * An ErrorMessage variant that carries the text describing an invalid last name.
 */
package validation.errors

data class InvalidLastName(val message: String) : ErrorMessage()
