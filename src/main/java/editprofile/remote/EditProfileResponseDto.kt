/*
 * Decodes the edit-profile reply body; both fields default to null when their JSON keys are
 * missing.
 */
package editprofile.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EditProfileResponseDto(
    @SerialName("success")
    val isSuccess: Boolean? = null,
    @SerialName("message")
    val message: String? = null,
) {
    companion object
}
