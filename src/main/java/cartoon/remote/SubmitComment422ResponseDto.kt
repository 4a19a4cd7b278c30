/*
 * Decodes a 422 comment-submission response, holding an optional errorsDto object.
 */
package cartoon.remote

import kotlinx.serialization.Serializable

@Serializable
data class SubmitComment422ResponseDto(
    val errorsDto: SubmitComment422ErrorsDto? = null
)
