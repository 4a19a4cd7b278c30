package app.util

import android.os.Parcel
import android.os.Parcelable
import app.catalog.CoreData
import app.catalog.UserProfile
import app.event.UiText
import app.state.CoreDataState
import app.state.UserState

/**
 * The shared Parcelable.Creator of the app's parcelable states; [kind] picks the class it reads. Each kind reads
 * the layout that its class's writeToParcel writes.
 */
class ParcelableCreatorFactory<T>(private val kind: Int) : Parcelable.Creator<T> {

    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(parcel: Parcel): T = when (kind) {
        // CoreDataState: a 0/1 marker with CoreData after it, the error text, then the offline and loading flags.
        21 -> CoreDataState(
            coreData = if (parcel.readInt() != 0) CoreData.createFromParcel(parcel) else null,
            errorMessage = parcel.readParcelable(UiText::class.java.classLoader),
            isOfflineErrorVisible = parcel.readInt() != 0,
            isLoading = parcel.readInt() != 0,
        )
        // UserState: a 0/1 marker before the logged-in flag and before the profile, the error text,
        // then the five flags.
        23 -> UserState(
            isUserLoggedIn = if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
            userProfile = if (parcel.readInt() != 0) UserProfile.CREATOR.createFromParcel(parcel) else null,
            errorMessage = parcel.readParcelable(UiText::class.java.classLoader),
            isOfflineErrorVisible = parcel.readInt() != 0,
            isLogoutDialogVisible = parcel.readInt() != 0,
            isUserProfileLoading = parcel.readInt() != 0,
            isUpdatedUserProfileLoading = parcel.readInt() != 0,
            isLogoutLoading = parcel.readInt() != 0,
        )
        else -> throw IllegalArgumentException("No parcelable class has kind $kind")
    } as T

    override fun newArray(size: Int): Array<T?> = arrayOfNulls<Any?>(size) as Array<T?>
}
