/*
 * ChangeTask case for invalid limited ages, holding only a message.
 */
package app.validation

data class InvalidLimitedAges(val message: String) : ChangeTask()
