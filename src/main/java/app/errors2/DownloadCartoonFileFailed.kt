/*
 * Data class error carrying a message string, extending TimeoutBase.
 */
package app.errors2

data class DownloadCartoonFileFailed(val message: String) : TimeoutBase()
