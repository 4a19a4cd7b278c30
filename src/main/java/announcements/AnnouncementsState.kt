package announcements

import app.event.ErrorMessage

/**
 * Nothing here keeps isLoading and errorMessage from being set together.
 */
data class AnnouncementsState(
    val announcements: List<Announcement>?,
    val errorMessage: ErrorMessage?,
    val isOfflineErrorVisible: Boolean,
    val isLoading: Boolean
)
