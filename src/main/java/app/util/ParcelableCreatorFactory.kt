package app.util

import android.os.Parcel
import android.os.Parcelable
import app.catalog.CoreData
import app.catalog.UserProfile
import app.event.UiText
import app.state.CoreDataState
import app.state.UserState
import app.catalog.Age
import app.catalog.Gender
import app.catalog.Language
import app.ixbenix.SelectedIxbeNix
import app.quaralin.UpsertChildState
import app.state.CustomTextFieldState
import childprofile.AgeLimitPreference
import childprofile.ChildHomeScreenPreference
import childprofile.ChildProfile
import childprofile.LimitedAgesSliderSelectedRange
import kotlinx.parcelize.parcelableCreator
import kotlin.time.ExperimentalTime
import kotlin.time.Instant

/**
 * The shared Parcelable.Creator of the app's parcelable states; [kind] picks the class it reads. Each kind reads
 * the layout that its class's writeToParcel writes.
 */
class ParcelableCreatorFactory<T>(private val kind: Int) : Parcelable.Creator<T> {

    @OptIn(ExperimentalTime::class)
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
        // UpsertChildState (moved from app/parcel/ParcelCreator.kt, case 11, and read in the order
        // its writeToParcel writes): enums by name, a 0/1 marker before the language and the
        // selected range and before each of the two float ranges, the ages as a count and the
        // entries.
        11 -> UpsertChildState(
            childId = parcel.readString(),
            isChildProfileLoading = parcel.readInt() != 0,
            isChildDataSet = parcel.readInt() != 0,
            nameState = CustomTextFieldState.CREATOR.createFromParcel(parcel),
            birthDateInstant = parcel.readSerializable() as Instant,
            birthSelectedIxbeNix = parcel.readParcelable(SelectedIxbeNix::class.java.classLoader),
            birthDateError = parcel.readParcelable(UiText::class.java.classLoader),
            gender = Gender.valueOf(parcel.readString()!!),
            genderError = parcel.readParcelable(UiText::class.java.classLoader),
            languageId = parcel.readString(),
            language = if (parcel.readInt() != 0) parcelableCreator<Language>().createFromParcel(parcel) else null,
            languageError = parcel.readParcelable(UiText::class.java.classLoader),
            homeScreenPreference = ChildHomeScreenPreference.valueOf(parcel.readString()!!),
            homeScreenPreferenceError = parcel.readParcelable(UiText::class.java.classLoader),
            ageLimitPreference = AgeLimitPreference.valueOf(parcel.readString()!!),
            ageLimitPreferenceError = parcel.readParcelable(UiText::class.java.classLoader),
            limitedAgesSliderRangeAges = List(parcel.readInt()) { parcelableCreator<Age>().createFromParcel(parcel) },
            limitedAgesSliderRange = if (parcel.readInt() != 0) parcel.readFloat()..parcel.readFloat() else null,
            limitedAgesSliderInitialPosition = if (parcel.readInt() != 0) parcel.readFloat()..parcel.readFloat() else null,
            limitedAgesSelectedRange = if (parcel.readInt() != 0) LimitedAgesSliderSelectedRange.CREATOR.createFromParcel(parcel) else null,
            limitedAgesRangeError = parcel.readParcelable(UiText::class.java.classLoader),
            errorMessage = parcel.readParcelable(UiText::class.java.classLoader),
            isOfflineErrorVisible = parcel.readInt() != 0,
            isUpsertChildLoading = parcel.readInt() != 0,
        )
        // ChildProfile: id, name, birth date, enums by name, and a 0/1 marker before the range.
        13 -> ChildProfile(
            id = parcel.readString()!!,
            fullName = parcel.readString()!!,
            birthDate = parcel.readSerializable() as Instant?,
            gender = Gender.valueOf(parcel.readString()!!),
            languageId = parcel.readString(),
            homeScreenPreference = ChildHomeScreenPreference.valueOf(parcel.readString()!!),
            ageLimitPreference = AgeLimitPreference.valueOf(parcel.readString()!!),
            limitedAgesRange = if (parcel.readInt() != 0) LimitedAgesSliderSelectedRange.CREATOR.createFromParcel(parcel) else null,
        )
        // LimitedAgesSliderSelectedRange: the two ages, start first.
        14 -> LimitedAgesSliderSelectedRange(
            parcelableCreator<Age>().createFromParcel(parcel),
            parcelableCreator<Age>().createFromParcel(parcel),
        )
        else -> throw IllegalArgumentException("No parcelable class has kind $kind")
    } as T

    override fun newArray(size: Int): Array<T?> = arrayOfNulls<Any?>(size) as Array<T?>
}
