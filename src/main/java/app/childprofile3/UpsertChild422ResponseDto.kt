/*
 * Wraps the optional validation-error object of a 422 upsert reply; when the object is absent, it
 * decodes as null.
 */
package app.childprofile3

import kotlinx.serialization.Serializable

@Serializable(with = UpsertChild422ResponseDtoSerializer::class)
data class UpsertChild422ResponseDto(
    val errorsDto: UpsertChild422ErrorsDto? = null,
) {
    companion object
}
