package app.notifications2

import iu.a_2
import javax.inject.Inject

/**
 * Bundles the three notification use cases so a consumer injects one parameter; each use case is
 * held through a_2.
 */
data class NotificationsUseCases @Inject constructor(
    val getNotificationsUseCase: a_2<NotificationsRepositoryWrapper>,
    val markNotificationAsReadUseCase: a_2<ReadNotificationsRepositoryHolder>,
    val markAllNotificationsAsReadUseCase: a_2<ReadNotificationsRepositoryWrapper>
)
