/*
 * An ErrorMessage variant that carries the text describing an invalid child name.
 */
package validation.errors

data class InvalidChildName(val message: String) : ErrorMessage()
