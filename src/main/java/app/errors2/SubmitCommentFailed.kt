/*
 * Data class error carrying a message string, extending SocketError.
 */
package app.errors2

data class SubmitCommentFailed(val message: String) : SocketError()
