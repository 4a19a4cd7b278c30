/*
 * The required JSON data array decodes into cartoonDtos, which has no default.
 */
package search.remote.dto

import app.remote.dto.CartoonDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetSeriesResponseDto(
    @SerialName("data")
    val cartoonDtos: List<CartoonDto>
)
