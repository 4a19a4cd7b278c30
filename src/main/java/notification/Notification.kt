/*
 * One notification with its read flag and mark-as-read loading flag.
 */
package notification

data class Notification(
    val id: String,
    val type: String,
    val content: String,
    val contentUrl: String?,
    val isRead: Boolean,
    val isMarkAsReadLoading: Boolean,
)
