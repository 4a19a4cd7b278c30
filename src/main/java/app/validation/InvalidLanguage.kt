/*
 * ChangeTask case for an invalid language, holding only a message.
 */
package app.validation

data class InvalidLanguage(val message: String) : ChangeTask()
