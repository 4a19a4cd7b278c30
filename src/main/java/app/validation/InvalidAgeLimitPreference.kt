/*
 * ChangeTask case for an invalid age-limit preference, holding only a message.
 */
package app.validation

data class InvalidAgeLimitPreference(val message: String) : ChangeTask()
