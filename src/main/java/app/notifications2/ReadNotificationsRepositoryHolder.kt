package app.notifications2

import app.notifications.NotificationReadRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.flow

/**
 * This constructor-injected holder exposes the read-notifications repository through its public
 * property; the mark-as-read use case: one request per collection.
 */
class ReadNotificationsRepositoryHolder @Inject constructor(
    val readNotificationsRepository: NotificationReadRepository
) {
    operator fun invoke(notificationId: String) = flow {
        emit(readNotificationsRepository.markAsRead(notificationId))
    }
}
