/*
 * Holds the avatar URL strings that kotlinx.serialization reads from the JSON "avatars" field.
 */
package dashboard.avatar

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.gartafen.dozabanesho.feature_dashboard.dashboard.data.remote.DefaultAvatarsDto")
data class DefaultAvatarsDto(
    @SerialName(value = "avatars")
    val avatarUrls: List<String>
)
