/*
 * Wraps the errors object of a 422 comment submission response, which is null when absent.
 */
package cartoon.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SubmitComment422ResponseDto(
    @SerialName("errors")
    val errorsDto: SubmitComment422ErrorsDto? = null,
)
