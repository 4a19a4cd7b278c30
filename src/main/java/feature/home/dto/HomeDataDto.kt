/*
 * Holds a home screen payload decoded from JSON with kotlinx.serialization.
 */
package feature.home.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each list defaults to null, so a key missing from the JSON still decodes.
 */
@Serializable
data class HomeDataDto(
    @SerialName("movies")
    val movieDtos: List<MovieDto>? = null,
    @SerialName("series")
    val seriesDtos: List<SeriesDto>? = null,
    @SerialName("ages")
    val ageDtos: List<AgeDto>? = null,
    @SerialName("languages")
    val languageDtos: List<LanguageDto>? = null,
)
