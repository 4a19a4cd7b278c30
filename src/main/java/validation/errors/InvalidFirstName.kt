/*
 * An ErrorMessage variant that carries the text describing an invalid first name.
 */
package validation.errors

data class InvalidFirstName(val message: String) : ErrorMessage()
