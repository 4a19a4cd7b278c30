/*
 * Lists the edit profile screen's events as one sealed hierarchy, so handlers can match every case
 * exhaustively.
 */
package editprofile

import app.catalog.UserProfile

/**
 * What the edit profile screen asks of EditProfileViewModel.onEvent.
 */
sealed interface ProfileEvent

data object SaveProfileClicked : ProfileEvent

/** The current profile, to fill the form with. */
data class ProfileLoaded(val profile: UserProfile) : ProfileEvent
