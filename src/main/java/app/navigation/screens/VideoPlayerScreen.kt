/*
 * Navigation destination for playing a cartoon, with both fields required by @Serializable.
 */
package app.navigation.screens

import com.gartafen.dozabanesho.core.domain.models.CartoonType
import kotlinx.serialization.Serializable

@Serializable
data class VideoPlayerScreen(
    val cartoonId: String,
    val cartoonType: CartoonType,
) {
    companion object
}
