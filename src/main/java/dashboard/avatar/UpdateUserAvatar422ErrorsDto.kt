/*
 * Holds per-field validation messages for first_name and last_name; each list stays null when its
 * JSON key is absent.
 */
package dashboard.avatar

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.gartafen.dozabanesho.feature_dashboard.dashboard.data.remote.UpdateUserAvatar422ErrorsDto")
data class UpdateUserAvatar422ErrorsDto(
    @SerialName(value = "first_name")
    val firstNameErrors: List<String>? = null,
    @SerialName(value = "last_name")
    val lastNameErrors: List<String>? = null
)
