/*
 * An ErrorMessage variant that carries the text describing a failed registration.
 */
package validation.errors

data class RegisterFailed(val message: String) : ErrorMessage()
