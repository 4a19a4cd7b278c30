/*
 * Wraps the 422 reply body; errorsDto stays null when the JSON has no errors key.
 */
package editprofile.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EditProfile422ResponseDto(
    @SerialName("errors")
    val errorsDto: EditProfile422ErrorsDto? = null,
) {
    companion object
}
