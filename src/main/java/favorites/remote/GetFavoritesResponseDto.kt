/*
 * Wraps the favorites list under the JSON key data. A missing data key decodes as a null list, not
 * an empty one.
 */
package favorites.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName(value = "com.gartafen.dozabanesho.feature_favorites.data.remote.GetFavoritesResponseDto")
data class GetFavoritesResponseDto(
    @SerialName(value = "data")
    val cartoonDtos: List<FavoriteCartoonDto>? = null
)
