package notifications2

import app.event.AppEvent

/** What the notifications screen asks of NotificationsViewModel. */
sealed interface NotificationAction

/** Starts the list again from its first page (the retry of an error). */
data object RetryAction : NotificationAction

/** Loads the next page (sent when the screen opens and when the list reaches its end). */
data object ScreenOpenedAction : NotificationAction

/** Marks every notification read. */
data object ClearAllAction : NotificationAction

/** Sent once all notifications were marked read. */
data object AllNotificationsMarkedAsRead : AppEvent()
