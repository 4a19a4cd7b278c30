package app.notifications2

import app.notifications.NotificationReadRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.flow

/**
 * This constructor-injected wrapper exposes the read-notifications repository through its public
 * property; the mark-all-as-read use case: one request per collection.
 */
class ReadNotificationsRepositoryWrapper @Inject constructor(
    val readNotificationsRepository: NotificationReadRepository
) {
    operator fun invoke() = flow {
        emit(readNotificationsRepository.markAllAsRead())
    }
}
