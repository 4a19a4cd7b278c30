/*
 * Holds login, profile, error and dialog and loading flags, and writes them into a Parcel in
 * declaration order. The creator built by the factory restores them from that layout.
 */
package app.state

import android.os.Parcel
import android.os.Parcelable
import app.catalog.UserProfile
import app.event.UiText
import app.util.ParcelableCreatorFactory

data class UserState(
    val isUserLoggedIn: Boolean?,
    val userProfile: UserProfile?,
    val errorMessage: UiText?,
    val isOfflineErrorVisible: Boolean,
    val isLogoutDialogVisible: Boolean,
    val isUserProfileLoading: Boolean,
    val isUpdatedUserProfileLoading: Boolean,
    val isLogoutLoading: Boolean
) : Parcelable {

    // region Parcelable Implementation
    override fun describeContents(): Int {
        return (0)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A nullable Boolean takes one or two ints. Null writes 0, true writes 1 then 1, and false
        // writes 1 then 0.
        if (isUserLoggedIn == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isUserLoggedIn) 1 else 0)
        }
        // A presence int comes first, and the profile writes its own fields only when it is not
        // null.
        if (userProfile == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            userProfile.writeToParcel(dest, flags)
        }
        dest.writeParcelable(errorMessage, flags)
        // Each remaining flag is written as 1 for true and 0 for false, in declaration order.
        dest.writeInt(if (isOfflineErrorVisible) 1 else 0)
        dest.writeInt(if (isLogoutDialogVisible) 1 else 0)
        dest.writeInt(if (isUserProfileLoading) 1 else 0)
        dest.writeInt(if (isUpdatedUserProfileLoading) 1 else 0)
        dest.writeInt(if (isLogoutLoading) 1 else 0)
    }

    companion object {
        /**
         * Exposes CREATOR as a static field so Android can find it when reading this Parcelable.
         */
        @JvmField
        val CREATOR = ParcelableCreatorFactory<UserState>(23)
    }
    // endregion Parcelable Implementation
}
