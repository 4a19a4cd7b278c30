package app.notifications2

import dagger.Lazy
import javax.inject.Inject

/**
 * Bundles the three notification use cases so a consumer injects one parameter; each use case is
 * held through Lazy.
 */
data class NotificationsUseCases @Inject constructor(
    val getNotificationsUseCase: Lazy<NotificationsRepositoryWrapper>,
    val markNotificationAsReadUseCase: Lazy<ReadNotificationsRepositoryHolder>,
    val markAllNotificationsAsReadUseCase: Lazy<ReadNotificationsRepositoryWrapper>
)
