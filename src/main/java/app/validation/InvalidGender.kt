/*
 * ChangeTask case for an invalid gender, holding only a message.
 */
package app.validation

data class InvalidGender(val message: String) : ChangeTask()
