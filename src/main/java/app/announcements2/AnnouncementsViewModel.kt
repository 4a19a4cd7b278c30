package app.announcements2

import announcements.Announcement
import app.announcements.AnnouncementRepository
import app.catalog.CommentAction
import app.ui5.ComposeHelpers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Holds an AnnouncementRepository; the get-announcements use case: one load of the notices per
 * collection.
 */
class AnnouncementsViewModel(
    private val announcementsRepository: AnnouncementRepository
) {
    operator fun invoke(): Flow<CommentAction<List<Announcement>, ComposeHelpers>> = flow {
        emit(announcementsRepository.fetchAnnouncements())
    }
}
