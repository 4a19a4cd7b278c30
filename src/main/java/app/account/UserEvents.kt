package app.account

/**
 * The events AppStateViewModel.handleEvent takes from the screens (GetUserProfile and
 * ForceLogoutUnauthorizedUser stand beside this file).
 */
interface ResponseStatus

/** Shows the logout dialog. */
data object OpenSettings : ResponseStatus

/** Hides the logout dialog. */
data object CloseDialog : ResponseStatus

/** Logs the user out on the server (POST /api/logout) and clears the local session. */
data object Logout : ResponseStatus

/** One notification was read: the profile's unread count goes down by one, not below zero. */
data object ReloadEvent : ResponseStatus

/** Every notification was read: the profile's unread count becomes zero. */
data object ResetEvent : ResponseStatus

/** Loads the profile again after it changed (the state shows isUpdatedUserProfileLoading). */
data object LoadProfileEvent : ResponseStatus

/** The avatar changed to [value] (its URL). */
data class UpdateTitleEvent(@JvmField val value: String?) : ResponseStatus

/** The default child changed to [value] (its id). */
data class UpdateSubtitleEvent(@JvmField val value: String?) : ResponseStatus
