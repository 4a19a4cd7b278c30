package app.notifications2

import app.notifications.NotificationsRepository
import javax.inject.Inject

/**
 * This constructor-injected holder exposes the notifications repository through its public
 * property.
 */
class NotificationsRepositoryWrapper @Inject constructor(
    val notificationsRepository: NotificationsRepository
)
