/*
 * Data class error carrying a message string, extending RetryError.
 */
package app.errors2

data class AddFileToDownloadQueueFailed(val message: String) : RetryError()
