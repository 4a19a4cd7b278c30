/*
 * Moves a user profile through Android Parcels. writeToParcel writes the fields in declaration
 * order, and CREATOR reads them back in that same order, so the two must always change together.
 * Adding, removing or reordering a field on one side shifts every later read.
 */
package app.catalog

import android.os.Parcel
import android.os.Parcelable
import jz.a_2

data class UserProfile(
    val id: Int,
    val firstName: String,
    val lastName: String,
    val fullName: String,
    val phoneNumber: String?,
    val email: String?,
    val avatarUrl: String?,
    val defaultChildId: String?,

    val unreadNotificationsCount: Int,
    val subscriptionWatchTimeInSeconds: Long,
    val subscriptionExpiryDate: a_2?,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(firstName)
        dest.writeString(lastName)
        dest.writeString(fullName)
        dest.writeString(phoneNumber)
        dest.writeString(email)
        dest.writeString(avatarUrl)
        // Null strings are written as null markers. On reading, the three name fields turn a null
        // into an empty string through orEmpty, while the other nullable strings stay null.
        dest.writeString(defaultChildId)

        dest.writeInt(unreadNotificationsCount)

        dest.writeLong(subscriptionWatchTimeInSeconds)
        // The expiry date is written only when present
        subscriptionExpiryDate?.let { dest.writeLong(it.a.toLong()) }
    }

    companion object {

        /**
         * Reads the layout writeToParcel writes. The expiry date is read only while bytes remain,
         * since it is written only when present.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<UserProfile> {
            // Kotlin evaluates named arguments in the order they are written here, so the reads
            // happen in the same sequence as the writes in writeToParcel.
            override fun createFromParcel(parcel: Parcel): UserProfile = UserProfile(
                id = parcel.readInt(),
                firstName = parcel.readString().orEmpty(),
                lastName = parcel.readString().orEmpty(),
                fullName = parcel.readString().orEmpty(),
                phoneNumber = parcel.readString(),
                email = parcel.readString(),
                avatarUrl = parcel.readString(),
                defaultChildId = parcel.readString(),
                unreadNotificationsCount = parcel.readInt(),
                subscriptionWatchTimeInSeconds = parcel.readLong(),
                subscriptionExpiryDate = if (parcel.dataAvail() > 0) a_2(parcel.readLong()) else null,
            )

            override fun newArray(size: Int): Array<UserProfile?> = arrayOfNulls(size)
        }
    }
}
