/*
 * Decodes the optional "errors" object into UpdateUserAvatar422ErrorsDto, leaving it null when
 * that key is missing.
 */
package dashboard.avatar

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.gartafen.dozabanesho.feature_dashboard.dashboard.data.remote.UpdateUserAvatar422ResponseDto")
data class UpdateUserAvatar422ResponseDto(
    @SerialName(value = "errors")
    val errorsDto: UpdateUserAvatar422ErrorsDto? = null
)
