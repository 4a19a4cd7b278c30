/*
 * Failure outcome in the AuthResult hierarchy that carries a text message.
 */
package app.error2

data class DeleteChildFailed(val message: String) : AuthResult()
