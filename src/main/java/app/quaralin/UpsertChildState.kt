/*
 * Holds the form state for a child profile. That state covers the name, birth date, gender and
 * language, the home-screen and age-limit preferences and the age-range slider, each with its own
 * error, plus loading and offline flags. writeToParcel flattens all of it into a Parcel field by
 * field. The CREATOR from ParcelableCreatorFactory is what builds the object back.
 */
package app.quaralin

import android.os.Parcel
import android.os.Parcelable
import app.catalog.Age
import app.catalog.Gender
import app.catalog.Language
import childprofile.AgeLimitPreference
import childprofile.ChildHomeScreenPreference
import childprofile.LimitedAgesSliderRange
import app.event.UiText
import app.ixbenix.SelectedIxbeNix
import app.util.ParcelableCreatorFactory
import app.state.CustomTextFieldState
import kotlin.time.ExperimentalTime
import kotlin.time.Instant

@OptIn(ExperimentalTime::class)
data class UpsertChildState(
    val childId: String?,
    val isChildProfileLoading: Boolean,
    val isChildDataSet: Boolean,
    val nameState: CustomTextFieldState,
    val birthDateInstant: Instant,
    val birthSelectedIxbeNix: SelectedIxbeNix?,
    val birthDateError: UiText?,
    val gender: Gender,
    val genderError: UiText?,
    val languageId: String?,
    val language: Language?,
    val languageError: UiText?,
    val homeScreenPreference: ChildHomeScreenPreference,
    val homeScreenPreferenceError: UiText?,
    val ageLimitPreference: AgeLimitPreference,
    val ageLimitPreferenceError: UiText?,
    val limitedAgesSliderRangeAges: List<Age>,
    val limitedAgesSliderRange: ClosedFloatingPointRange<Float>?,
    val limitedAgesSliderInitialPosition: ClosedFloatingPointRange<Float>?,
    val limitedAgesSelectedRange: LimitedAgesSliderRange?,
    val limitedAgesRangeError: UiText?,
    val errorMessage: UiText?,
    val isOfflineErrorVisible: Boolean,
    val isUpsertChildLoading: Boolean,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order of writes here is the wire format, because a Parcel has no field names. Reading
     * must follow exactly this sequence, and inserting or moving a write shifts every later field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(childId)
        // Booleans are written as ints, 1 for true and 0 for false, so the reader treats any
        // nonzero value as true.
        dest.writeInt(if (isChildProfileLoading) 1 else 0)
        dest.writeInt(if (isChildDataSet) 1 else 0)
        // The nested text-field state writes its own fields inline with no presence marker, which
        // works only because nameState is non-null.
        nameState.writeToParcel(dest, flags)
        // writeSerializable uses Java serialization, so the value must be read back with
        // readSerializable at this same position.
        dest.writeSerializable(birthDateInstant)
        // writeParcelable accepts null and records it itself, so these nullable fields need no
        // separate presence flag.
        dest.writeParcelable(birthSelectedIxbeNix, flags)
        dest.writeParcelable(birthDateError, flags)
        // Enums are stored by constant name rather than by ordinal: reordering constants is
        // harmless, but renaming one changes the stored text.
        dest.writeString(gender.name)
        dest.writeParcelable(genderError, flags)
        dest.writeString(languageId)
        // Language is written inline instead of through writeParcelable, so an explicit 0 or 1
        // presence int has to come before it.
        if (language == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            language.writeToParcel(dest, flags)
        }
        dest.writeParcelable(languageError, flags)
        dest.writeString(homeScreenPreference.name)
        dest.writeParcelable(homeScreenPreferenceError, flags)
        dest.writeString(ageLimitPreference.name)
        dest.writeParcelable(ageLimitPreferenceError, flags)
        // The age list is stored as a count followed by each Age written inline. For example, two
        // ages write 2 and then both entries, and an empty list writes only 0.
        dest.writeInt(limitedAgesSliderRangeAges.size)
        for (age in limitedAgesSliderRangeAges) {
            age.writeToParcel(dest, flags)
        }
        // Each range has the same presence flag: 0 means null, and 1 means its two floats follow.
        dest.writeInt(if (limitedAgesSliderRange != null) 1 else 0)
        // For example, the range 3f..10f writes 1, 3.0 and 10.0, while a null range writes just 0.
        limitedAgesSliderRange?.let { range ->
            dest.writeFloat(range.start)
            dest.writeFloat(range.endInclusive)
        }
        dest.writeInt(if (limitedAgesSliderInitialPosition != null) 1 else 0)
        limitedAgesSliderInitialPosition?.let { range ->
            dest.writeFloat(range.start)
            dest.writeFloat(range.endInclusive)
        }
        // Uses the same inline-with-flag scheme as language, because the selected range is written
        // with its own writeToParcel.
        if (limitedAgesSelectedRange == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            limitedAgesSelectedRange.writeToParcel(dest, flags)
        }
        dest.writeParcelable(limitedAgesRangeError, flags)
        dest.writeParcelable(errorMessage, flags)
        dest.writeInt(if (isOfflineErrorVisible) 1 else 0)
        dest.writeInt(if (isUpsertChildLoading) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UpsertChildState> = ParcelableCreatorFactory(11)
    }
}
