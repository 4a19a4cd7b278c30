/*
 * Decodes JSON whose data array fills cartoonDtos; without that key, decoding throws.
 */
package search.remote.dto

import app.remote.dto.CartoonDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetMoviesResponseDto(
    @SerialName("data")
    val cartoonDtos: List<CartoonDto>
)
