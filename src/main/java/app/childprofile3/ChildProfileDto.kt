/*
 * Child profile record with a required id and optional text fields, read and written by
 * ChildProfileDtoSerializer.
 */
package app.childprofile3

import kotlinx.serialization.Serializable

@Serializable(ChildProfileDtoSerializer::class)
data class ChildProfileDto(
    val id: String,
    val fullName: String? = null,
    val birthDate: String? = null,
    val genderId: String? = null,
    val languageId: String? = null,
    val homeScreenPreferenceId: String? = null,
    val limitedAgeIds: String? = null,
)
