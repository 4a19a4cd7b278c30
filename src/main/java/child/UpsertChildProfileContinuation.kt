/*
 * Checks every upsert-child field up front, giving each one a nullable error. If any error is set,
 * it emits a single UpsertChildResult carrying all of them and returns without calling the
 * repository. Otherwise it calls upsertChildRepository.upsertChild and emits that result. It runs
 * as a FlowCollector extension, so the flow builder in QuaraLinValidators drives it, and each call
 * emits one value.
 */
package child

import app.catalog.Age
import app.catalog.Gender
import app.catalog.Language
import childprofile.AgeLimitPreference
import childprofile.ChildHomeScreenPreference
import childprofile.LimitedAgesSliderRange
import childprofile.UpsertChildResult
import app.ixbenix.SelectedIxbeNix
import kotlinx.coroutines.flow.FlowCollector
import app.child.UpsertChildError.BlankAgeLimitPreference as AgeLimitRequiredError
import app.child.UpsertChildError.BlankBirthdate as BirthDateRequiredError
import app.child.UpsertChildError.InvalidChildName as ChildNameLengthError
import app.child.UpsertChildError.BlankChildName as ChildNameRequiredError
import app.child.UpsertChildError.BlankGender as GenderRequiredError
import app.child.UpsertChildError.InvalidGender as GenderUnselectedError
import app.child.UpsertChildError.BlankHomeScreenPreference as HomeScreenRequiredError
import app.child.UpsertChildError.InvalidHomeScreenPreference as HomeScreenUnselectedError
import app.child.UpsertChildError.BlankLanguage as LanguageRequiredError
import app.child.UpsertChildError.InvalidLimitedAges as LimitedAgesOutOfRangeError
import app.child.UpsertChildError.BlankLimitedAges as LimitedAgesRequiredError
import app.validation.ChangeTask as ValidationError

/**
 * Every field is checked before any decision, so the caller gets all field errors together rather
 * than only the first one.
 */
suspend fun FlowCollector<UpsertChildResult>.upsertChildProfile(
    validators: QuaraLinValidators,
    name: String?,
    birthDate: SelectedIxbeNix?,
    gender: Gender?,
    language: Language?,
    homeScreenPreference: ChildHomeScreenPreference?,
    ageLimitPreference: AgeLimitPreference?,
    limitedAgesRange: LimitedAgesSliderRange?,
    sliderRangeAges: List<Age>,
    childId: String?,
) {
    // Validate all fields
    val childNameError: ValidationError? = when {
        name.isNullOrBlank() -> ChildNameRequiredError
        // Smart cast makes name non-null here. Length counts surrounding spaces, so "ab" fails,
        // while " a " (three characters, not blank) passes. Accepted lengths run from 3 to 100
        // inclusive.
        name.length < 3 || name.length > 100 -> ChildNameLengthError
        else -> null
    }
    val birthDateError: ValidationError? = when {
        birthDate == null -> BirthDateRequiredError
        else -> null
    }
    val genderError: ValidationError? = when {
        gender == null -> GenderRequiredError
        // A value that is present but UNSELECTED gets its own error, distinct from a missing
        // value. The same pattern applies to the home screen preference.
        gender == Gender.UNSELECTED -> GenderUnselectedError
        else -> null
    }
    val languageError: ValidationError? = when {
        language == null -> LanguageRequiredError
        else -> null
    }
    val homeScreenPreferenceError: ValidationError? = when {
        homeScreenPreference == null -> HomeScreenRequiredError
        homeScreenPreference == ChildHomeScreenPreference.UNSELECTED -> HomeScreenUnselectedError
        else -> null
    }
    val ageLimitPreferenceError: ValidationError? = when {
        ageLimitPreference == null -> AgeLimitRequiredError
        else -> null
    }

    // The range is validated only when the age limit is ON. Otherwise its error is null, even when
    // the range or the slider ages are missing.
    val limitedAgesRangeError: ValidationError? = if (ageLimitPreference == AgeLimitPreference.ON) {
        when {
            sliderRangeAges.isEmpty() -> LimitedAgesRequiredError
            limitedAgesRange == null -> LimitedAgesRequiredError
            // Both ends of the range must be among the offered slider ages. With ages a, b and c,
            // a range from a to c passes, while one ending on an age not in the list fails.
            !sliderRangeAges.containsAll(listOf(limitedAgesRange.start, limitedAgesRange.endInclusive)) ->
                LimitedAgesOutOfRangeError
            else -> null
        }
    } else {
        null
    }

    // Return early if there are validation errors
    val hasValidationErrors = listOf(
        childNameError,
        birthDateError,
        genderError,
        languageError,
        homeScreenPreferenceError,
        ageLimitPreferenceError,
        limitedAgesRangeError,
    ).any { it != null }

    // Once any error is emitted, the early return keeps the repository from being called.
    if (hasValidationErrors) {
        emit(
            UpsertChildResult(
                childNameError = childNameError,
                birthDateError = birthDateError,
                genderError = genderError,
                languageError = languageError,
                homeScreenPreferenceError = homeScreenPreferenceError,
                ageLimitPreferenceError = ageLimitPreferenceError,
                limitedAgesRangeError = limitedAgesRangeError,
            ),
        )
        return
    }

    // The non-null assertions cannot throw here, because each null field produced an error and the
    // function returned above. For the same reason, name ?: "" is never reached. limitedAgesRange
    // may still be null when the age limit is not ON.
    val result = validators.upsertChildRepository.upsertChild(
        childId = childId,
        name = name ?: "",
        birthDate = birthDate!!,
        gender = gender!!,
        language = language!!,
        homeScreenPreference = homeScreenPreference!!,
        ageLimitPreference = ageLimitPreference!!,
        limitedAgesRange = limitedAgesRange,
        sliderRangeAges = sliderRangeAges,
    )
    emit(result)
}
