package app.notifications2

import app.notifications.NotificationsRemoteDataSource as NotificationsRepository
import javax.inject.Inject

/**
 * This constructor-injected holder exposes the notifications repository through its public
 * property; the get-notifications use case: one page of the user's notifications.
 */
class NotificationsRepositoryWrapper @Inject constructor(
    val notificationsRepository: NotificationsRepository
) {
    suspend operator fun invoke(page: Int) = notificationsRepository.fetchNotifications(page)
}
