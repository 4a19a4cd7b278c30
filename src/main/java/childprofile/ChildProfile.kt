/*
 * Carries a child profile across Android Parcels. writeToParcel writes the fields in a fixed
 * order, and the shared creator must read them back in exactly that order.
 */
package childprofile

import android.os.Parcel
import android.os.Parcelable
import app.catalog.Gender
import app.util.ParcelableCreatorFactory
import kotlin.time.ExperimentalTime
import kotlin.time.Instant

@OptIn(ExperimentalTime::class)
data class ChildProfile(
    val id: String,
    val fullName: String,
    val birthDate: Instant?,
    val gender: Gender,
    val languageId: String?,
    val homeScreenPreference: ChildHomeScreenPreference,
    val ageLimitPreference: AgeLimitPreference,
    val limitedAgesRange: LimitedAgesSliderSelectedRange?,
) : Parcelable {

    companion object {
        // Shared creator, the number selects the parcelable type it builds
        @JvmField
        val CREATOR: Parcelable.Creator<ChildProfile> = ParcelableCreatorFactory(13)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(fullName)
        dest.writeSerializable(birthDate)
        // Enums go in by name, so the reader must resolve the same constant names.
        dest.writeString(gender.name)
        dest.writeString(languageId)
        dest.writeString(homeScreenPreference.name)
        dest.writeString(ageLimitPreference.name)

        // A 0/1 flag marks whether the range is present. Only a present range writes its own
        // fields after the flag.
        if (limitedAgesRange == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            limitedAgesRange.writeToParcel(dest, flags)
        }
    }
}
