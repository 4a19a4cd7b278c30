/*
 * Decodes one JSON object holding the age, language, category, year and accent lists.
 */
package app.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing key leaves its list null rather than empty.
 */
@Serializable
@SerialName("com.gartafen.dozabanesho.core.data.remote.CoreDataDto")
data class CoreDataDto(
    @SerialName("ages")
    val ageDtos: List<AgeDto>? = null,
    @SerialName("languages")
    val languageDtos: List<LanguageDto>? = null,
    @SerialName("categories")
    val categoryDtos: List<CategoryDto>? = null,
    @SerialName("years")
    val yearDtos: List<YearDto>? = null,
    @SerialName("accents")
    val accentDtos: List<CartoonAccentDto>? = null
)
