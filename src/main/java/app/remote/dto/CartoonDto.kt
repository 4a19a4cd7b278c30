/*
 * Serializable cartoon record that maps snake_case JSON keys to Kotlin property names; every field
 * except id defaults to null when its key is absent.
 */
package app.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CartoonDto(
    val id: Int,
    @SerialName("title_english")
    val titleEnglish: String? = null,
    @SerialName("title_farsi")
    val titleFarsi: String? = null,
    @SerialName("picture_url")
    val posterUrl: String? = null,
    @SerialName("has_subtitle")
    val hasSubtitle: Boolean? = null,
    @SerialName("age_title")
    val ageBadge: String? = null,
    @SerialName("age")
    val ageDto: CartoonAgeDto? = null,
    val languages: List<LanguageDto>? = null,
)
