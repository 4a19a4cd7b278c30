/*
 * Runs the upsert-child flow by handing its arguments to upsertChildProfile, which emits either
 * field errors or the repository's result. Each collection of the returned cold flow repeats the
 * validation and the repository call. Of the constructor dependencies, only upsertChildRepository
 * is read on the path shown here.
 */
package child

import app.catalog.Age
import app.catalog.Gender
import app.catalog.Language
import app.childprofile.remote.UpsertChildRepository
import app.ixbenix.SelectedIxbeNix
import childprofile.AgeLimitPreference
import childprofile.ChildHomeScreenPreference
import childprofile.LimitedAgesSliderRange
import childprofile.UpsertChildResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import validators.AgeLimitPreferenceValidator
import validators.BirthDateValidator
import validators.ChildNameValidator
import validators.GenderValidator
import validators.HomeScreenPreferenceValidator
import validators.LanguageValidator
import validators.LimitedAgesRangeValidator

/**
 * Bundles the upsert repository with the per-field validators, and is invoked like a function to
 * get the result flow.
 */
class QuaraLinValidators(
    val upsertChildRepository: UpsertChildRepository,
    val validateChildName: ChildNameValidator,
    val validateBirthDate: BirthDateValidator,
    val validateGender: GenderValidator,
    val validateLanguage: LanguageValidator,
    val validateHomeScreenPreference: HomeScreenPreferenceValidator,
    val validateAgeLimitPreference: AgeLimitPreferenceValidator,
    val validateLimitedAgesRange: LimitedAgesRangeValidator,
) {
    /** The upsert child use case: one emission, the field errors or the repository's result. */
    operator fun invoke(
        childId: String?,
        name: String?,
        birthDate: SelectedIxbeNix?,
        gender: Gender?,
        language: Language?,
        homeScreenPreference: ChildHomeScreenPreference?,
        ageLimitPreference: AgeLimitPreference?,
        limitedAgesRange: LimitedAgesSliderRange?,
        sliderRangeAges: List<Age>,
    ): Flow<UpsertChildResult> = flow {
        // childId is passed last here, even though invoke takes it first, because
        // upsertChildProfile declares it as its final parameter.
        upsertChildProfile(this@QuaraLinValidators, name, birthDate, gender, language, homeScreenPreference,
            ageLimitPreference, limitedAgesRange, sliderRangeAges, childId)
    }
}
