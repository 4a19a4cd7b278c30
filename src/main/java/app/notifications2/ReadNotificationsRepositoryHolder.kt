package app.notifications2

import app.notifications.NotificationReadRepository
import javax.inject.Inject

/**
 * This constructor-injected holder exposes the read-notifications repository through its public
 * property.
 */
class ReadNotificationsRepositoryHolder @Inject constructor(
    val readNotificationsRepository: NotificationReadRepository
)
