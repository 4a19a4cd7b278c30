/*
 * Builds a ChildProfile from its DTO and the list of known ages. It maps code strings to enums and
 * turns a comma-separated id list into an age range.
 */
package app.ui5

import androidx.compose.ui.util.fastFilter
import app.catalog.Age
import app.catalog.Gender
import app.childprofile3.ChildProfileDto
import app.remote.dto.jalaliToDate
import childprofile.AgeLimitPreference
import childprofile.ChildHomeScreenPreference
import childprofile.ChildProfile
import childprofile.LimitedAgesSliderRange
import kotlin.time.ExperimentalTime
import kotlin.time.Instant

// The child profile's mapper, moved out of AppUiMappers.kt (which stays out of the build).

/**
 * birthDate is parsed as a Persian calendar date in yyyy/MM/dd form (none when it is missing or
 * unreadable).
 */
@OptIn(ExperimentalTime::class)
fun ChildProfileDto.toUi(ageLimit: List<Age>): ChildProfile {
    // A null birthDate skips parsing, and the profile then has no birth instant.
    val date = birthDate?.let(::jalaliToDate)
    // Unknown or null codes map to UNSELECTED, and ageLimitPreference is ON whenever the id string
    // is non-empty. The range follows ageLimit's order, not the string's: "4,2" against age ids 1
    // to 5 gives start 2 and end 4. Unknown ids are dropped, and if none are left there is no
    // range. Pieces are not trimmed, so "2, 4" keeps " 4".
    return ChildProfile(
        id = id,
        fullName = fullName.orEmpty(),
        birthDate = date?.let { Instant.fromEpochMilliseconds(it.a) },
        gender = when (genderId) {
            "1" -> Gender.BOY
            "2" -> Gender.GIRL
            else -> Gender.UNSELECTED
        },
        languageId = languageId,
        homeScreenPreference = when (homeScreenPreferenceId) {
            "3" -> ChildHomeScreenPreference.DEFAULT
            "1" -> ChildHomeScreenPreference.BASED_ON_AGE_LIMIT
            else -> ChildHomeScreenPreference.UNSELECTED
        },
        ageLimitPreference = if (limitedAgeIds.isNullOrEmpty()) AgeLimitPreference.OFF else AgeLimitPreference.ON,
        limitedAgesRange = limitedAgeIds?.split(",")
                ?.filter(String::isNotBlank)
                ?.takeIf(List<String>::isNotEmpty)
                ?.toSet()
                ?.let { ageIds ->
                    ageLimit.fastFilter { ageIds.contains(it.id) }
                        .takeIf(List<Age>::isNotEmpty)
                        ?.let { ages -> LimitedAgesSliderRange(
                            start = ages.first(),
                            endInclusive = ages.last()
                        ) }
                }
    )
}
