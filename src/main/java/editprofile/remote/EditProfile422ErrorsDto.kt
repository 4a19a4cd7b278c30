/*
 * Holds per-field validation messages from a 422 edit-profile reply; each list is null when its
 * JSON key is absent.
 */
package editprofile.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EditProfile422ErrorsDto(
    @SerialName("first_name")
    val firstNameErrors: List<String>? = null,
    @SerialName("last_name")
    val lastNameErrors: List<String>? = null,
    @SerialName("email")
    val emailErrors: List<String>? = null,
) {
    companion object
}
