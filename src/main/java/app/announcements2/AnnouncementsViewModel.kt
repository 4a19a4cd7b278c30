package app.announcements2

import app.announcements.AnnouncementRepository

/**
 * Holds an AnnouncementRepository; the class declares no members of its own.
 */
class AnnouncementsViewModel(
    private val announcementsRepository: AnnouncementRepository
) {
}
