/*
 * Carries the id of one notification the user wants marked as read.
 */
package notifications2

data class MarkNotificationAsRead(
    val notificationId: String,
) : NotificationAction
