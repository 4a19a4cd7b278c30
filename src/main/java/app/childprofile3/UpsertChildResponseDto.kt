/*
 * Carries the success flag and message of an upsert reply; either one may be missing and then
 * stays null.
 */
package app.childprofile3

import kotlinx.serialization.Serializable

@Serializable(with = UpsertChildResponseDtoSerializer::class)
data class UpsertChildResponseDto(
    val isSuccess: Boolean? = null,
    val message: String? = null,
) {
    companion object
}
