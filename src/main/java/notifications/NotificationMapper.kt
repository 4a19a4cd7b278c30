package notifications

import notification.Notification

/**
 * A missing type or content becomes an empty string; is_read 1 is read, anything else (or none)
 * unread. No mark-as-read request is running for a notification just loaded.
 */
fun NotificationDto.toNotification(): Notification = Notification(
    id = id,
    type = type ?: "",
    content = content ?: "",
    contentUrl = contentUrl,
    isRead = isRead == 1,
    isMarkAsReadLoading = false,
)
