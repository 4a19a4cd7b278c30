/*
 * Failure value in the AuthState hierarchy that carries only a text message.
 */
package app.error2

data class SetChildAsDefaultFailed(val message: String) : AuthState()
