/*
 * Holds core data plus error, offline and loading flags, and writes them into a Parcel for saving
 * and restoring state. Fields are written in declaration order, and the creator built by the
 * factory reads them back.
 */
package app.state

import android.os.Parcel
import android.os.Parcelable
import app.catalog.CoreData
import app.event.UiText
import app.util.ParcelableCreatorFactory

data class CoreDataState(
    val coreData: CoreData?,
    val errorMessage: UiText?,
    val isOfflineErrorVisible: Boolean,
    val isLoading: Boolean
) : Parcelable {

    // region Parcelable Implementation
    override fun describeContents(): Int {
        return (0)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A leading 0 or 1 int marks whether core data follows, so a reader can tell null from
        // present data.
        if (coreData == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            coreData.writeToParcel(dest, flags)
        }
        // The nullable error message is written through writeParcelable.
        dest.writeParcelable(errorMessage, flags)
        dest.writeInt(if (isOfflineErrorVisible) 1 else 0)
        dest.writeInt(if (isLoading) 1 else 0)
    }

    companion object {
        /**
         * Exposes CREATOR as a static field, which Android looks for when reading a Parcelable
         * back.
         */
        @JvmField
        val CREATOR = ParcelableCreatorFactory<CoreDataState>(21)
    }
    // endregion Parcelable Implementation
}
