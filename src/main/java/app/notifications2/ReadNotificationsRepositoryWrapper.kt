package app.notifications2

import app.notifications.NotificationReadRepository
import javax.inject.Inject

/**
 * This constructor-injected wrapper exposes the read-notifications repository through its public
 * property.
 */
class ReadNotificationsRepositoryWrapper @Inject constructor(
    val readNotificationsRepository: NotificationReadRepository
)
