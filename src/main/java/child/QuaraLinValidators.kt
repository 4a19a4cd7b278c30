package child

import app.childprofile.remote.UpsertChildRepository
import validators.AgeLimitPreferenceValidator
import validators.BirthDateValidator
import validators.ChildNameValidator
import validators.GenderValidator
import validators.HomeScreenPreferenceValidator
import validators.LanguageValidator
import validators.LimitedAgesRangeValidator

/**
 * Dependencies for upsertChildProfile: the repository that performs the upsert, plus one validator
 * for each field that is checked.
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
)
