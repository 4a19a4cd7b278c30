package app.guide.state

import app.event.UiText
import appguide.AppGuide

/**
 * The app guide screen's state, shaped like the other information pages: the loaded guide, the
 * message of a failed load, the offline error and the loading flag.
 */
data class AppGuideState(
    val appGuide: AppGuide? = null,
    val errorMessage: UiText? = null,
    val isOfflineErrorVisible: Boolean = false,
    val isLoading: Boolean = false,
)
