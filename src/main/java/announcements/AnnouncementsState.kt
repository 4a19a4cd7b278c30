/*
 * Immutable screen state: announcements, error text, offline-error flag and loading flag.
 */
package announcements

import app.event.UiText

data class AnnouncementsState(
    val announcements: List<Announcement>?,
    val errorMessage: UiText?,
    val isOfflineErrorVisible: Boolean,
    val isLoading: Boolean
)
