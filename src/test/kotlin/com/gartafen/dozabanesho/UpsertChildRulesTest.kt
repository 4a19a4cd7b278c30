/*
 * Checks that the child-profile form validation returns one UpsertChildResult that names every
 * invalid field at once. It also checks that a name of the wrong length and an age range ending
 * outside the slider's ages are rejected, while valid gender and home-screen choices pass. Every
 * case runs through check(), whose repository throws on any call, so a case that reached a request
 * would fail instead of returning a result.
 */
package com.gartafen.dozabanesho

import app.catalog.Age
import app.catalog.Gender
import app.child.UpsertChildError
import app.childprofile.remote.UpsertChildRepository
import childprofile.AgeLimitPreference
import childprofile.ChildHomeScreenPreference
import childprofile.LimitedAgesSliderRange
import childprofile.UpsertChildResult
import child.QuaraLinValidators
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/** The form's own checks (upsertChildProfile): each field's error, all reported together, before any request. */
class UpsertChildRulesTest {
    /**
     * Three slider ages for the range checks; the outside range pairs the first of them with an
     * age that is not among them.
     */
    private val ages = listOf("1", "2", "3").map { Age(it, "+$it", null, it, null) }
    private val upsert = QuaraLinValidators(
        UpsertChildRepository({ error("no request") }, { error("no request") }, { error("no request") }),
        validators.ChildNameValidator(), validators.BirthDateValidator(), validators.GenderValidator(),
        validators.LanguageValidator(), validators.HomeScreenPreferenceValidator(),
        validators.AgeLimitPreferenceValidator(), validators.LimitedAgesRangeValidator(),
    )

    private fun check(name: String?, gender: Gender, home: ChildHomeScreenPreference, range: LimitedAgesSliderRange?): UpsertChildResult =
        runBlocking {
            // single() also fails the test unless the flow emits exactly one result.
            upsert(null, name, null, gender, null, home, AgeLimitPreference.ON, range, ages).single()
        }

    @Test
    fun everyFieldIsCheckedAndReportedTogether() {
        assertEquals(
            UpsertChildResult(UpsertChildError.BlankChildName, UpsertChildError.BlankBirthdate, UpsertChildError.InvalidGender,
                UpsertChildError.BlankLanguage, UpsertChildError.InvalidHomeScreenPreference, null, UpsertChildError.BlankLimitedAges),
            check(" ", Gender.UNSELECTED, ChildHomeScreenPreference.UNSELECTED, null),
        )
        // Names of 2 or 101 characters; a range whose end is not one of the slider's ages.
        val outside = LimitedAgesSliderRange(ages[0], Age("9", "+9", null, "9", null))
        for (name in listOf("Al", "A".repeat(101))) {
            val result = check(name, Gender.GIRL, ChildHomeScreenPreference.DEFAULT, outside)
            assertEquals(UpsertChildError.InvalidChildName to UpsertChildError.InvalidLimitedAges, result.childNameError to result.limitedAgesRangeError)
            // The gender and home-screen choices here are valid, so their errors must stay null
            // while other fields fail; errors are judged per field, not reported wholesale.
            assertEquals(null to null, result.genderError to result.homeScreenPreferenceError)
        }
    }
}
