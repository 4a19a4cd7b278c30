/*
 * Maps the JSON data array to cartoonDtos; an absent data key makes decoding fail.
 */
package search.remote.dto

import app.remote.dto.CartoonDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SearchCartoonsResponseDto(
    @SerialName("data")
    val cartoonDtos: List<CartoonDto>
)
