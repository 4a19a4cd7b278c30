package childprofile

import android.os.Parcel
import android.os.Parcelable
import app.catalog.Age
import app.util.ParcelableCreatorFactory

data class LimitedAgesSliderSelectedRange(
    val start: Age,
    val endInclusive: Age,
) : Parcelable {

    companion object {
        // Shared creator, the number selects the parcelable type it builds
        @JvmField
        val CREATOR: Parcelable.Creator<LimitedAgesSliderSelectedRange> = ParcelableCreatorFactory(14)
    }

    override fun describeContents(): Int = 0

    /**
     * start goes before endInclusive, so a reader must rebuild the two Age values in that same
     * order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        start.writeToParcel(dest, flags)
        endInclusive.writeToParcel(dest, flags)
    }

    override fun toString(): String {
        return "LimitedAgesSliderSelectedRange(start=$start, endInclusive=$endInclusive)"
    }
}

/** The slider's selected age range as the form, the use case and the state name it. */
typealias LimitedAgesSliderRange = LimitedAgesSliderSelectedRange
