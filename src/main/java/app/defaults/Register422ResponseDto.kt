/*
 * Wraps the optional "errors" object; a missing key leaves errorsDto null.
 */
package app.defaults

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Register422ResponseDto(
    @SerialName("errors") val errorsDto: Register422ErrorsDto? = null
) {
    companion object
}
