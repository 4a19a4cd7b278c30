/*
 * Serializable response wrapper that decodes the JSON "data" array into, and encodes it from, the
 * cartoonDtos list of CartoonDto entries.
 */
package app.data.cartoons

import app.remote.dto.CartoonDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.gartafen.dozabanesho.feature_language_cartoons.data.remote.GetCartoonsFilteredByLanguageResponseDto")
data class GetCartoonsFilteredByLanguageResponseDto(
    @SerialName("data")
    val cartoonDtos: List<CartoonDto>
)
