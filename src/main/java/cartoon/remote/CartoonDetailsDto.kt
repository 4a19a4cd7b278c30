/*
 * Describes the detail record of one cartoon as decoded by kotlinx.serialization, mapping the JSON
 * keys to property names. Only `id` is required. Every other property defaults to null, so an
 * absent key decodes the same as an explicit null. The like count arrives as text, not a number.
 * Age, year, accent, categories, languages and files decode through their own nested DTO types.
 */
package cartoon.remote

import app.remote.dto.CartoonAccentDto
import app.remote.dto.CartoonAgeDto
import app.remote.dto.CartoonYearDto
import app.remote.dto.CartoonCategoryDto
import app.remote.dto.CartoonLanguageDto
import app.remote.dto.CartoonFileDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The class-level serial name changes only the type's descriptor name, which is used as the
 * discriminator value in polymorphic serialization. It does not rename any JSON key.
 */
@Serializable
@SerialName("com.gartafen.dozabanesho.feature_cartoon.data.remote.CartoonDetailsDto")
public data class CartoonDetailsDto(
    val id: Int,
    @SerialName("content_type_id") val typeId: Int? = null,
    @SerialName("title") val title: String? = null,
    @SerialName("title_english") val titleEnglish: String? = null,
    @SerialName("title_farsi") val titleFarsi: String? = null,
    @SerialName("picture_url") val posterUrl: String? = null,
    @SerialName("backdrop_url") val backdropUrl: String? = null,
    @SerialName("imdb_url") val imdbUrl: String? = null,
    @SerialName("like_count") val likesCount: String? = null,
    @SerialName("content") val description: String? = null,
    @SerialName("creator") val productionCompany: String? = null,
    @SerialName("age") val ageDto: CartoonAgeDto? = null,
    @SerialName("year") val yearDto: CartoonYearDto? = null,
    @SerialName("accent") val accentDto: CartoonAccentDto? = null,
    @SerialName("categories") val categoryDtos: List<CartoonCategoryDto>? = null,
    @SerialName("languages") val languageDtos: List<CartoonLanguageDto>? = null,
    @SerialName("files") val fileDtos: List<CartoonFileDto>? = null,
)
