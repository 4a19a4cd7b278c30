/*
 * Holds a logged-in home screen payload decoded from JSON: a page title and content lists.
 */
package feature.home.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The "data" key fills cartoonDtos and the other list keys match HomeDataDto; an absent key leaves
 * null.
 */
@Serializable
data class LoggedInHomeDataDto(
    @SerialName("page_title")
    val pageTitle: String? = null,
    @SerialName("data")
    val cartoonDtos: List<CartoonDto>? = null,
    @SerialName("movies")
    val defaultMovieDtos: List<MovieDto>? = null,
    @SerialName("series")
    val defaultSeriesDtos: List<SeriesDto>? = null,
    @SerialName("ages")
    val defaultAgeDtos: List<AgeDto>? = null,
    @SerialName("languages")
    val defaultLanguageDtos: List<LanguageDto>? = null,
)
