/*
 * Describes one favorite cartoon entry decoded from JSON with kotlinx.serialization, mapping each
 * property to the JSON key given by its @SerialName. Only id and content_id are required; any
 * other missing key leaves its property null.
 */
package favorites.remote

import app.remote.dto.CartoonAgeDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * This class-level serial name names the descriptor, for example in polymorphic type
 * discriminators; it is not a JSON key.
 */
@Serializable
@SerialName(value = "com.gartafen.dozabanesho.feature_favorites.data.remote.FavoriteCartoonDto")
data class FavoriteCartoonDto(
    @SerialName(value = "id")
    val id: String,
    @SerialName(value = "content_id")
    val cartoonId: String,
    @SerialName(value = "title")
    val title: String? = null,
    @SerialName(value = "picture_url")
    val posterUrl: String? = null,
    @SerialName(value = "has_subtitle")
    val hasSubtitle: Boolean? = null,
    @SerialName(value = "age_title")
    val ageBadge: String? = null,
    @SerialName(value = "age")
    val ageDto: CartoonAgeDto? = null,
    @SerialName(value = "languages")
    val languages: List<Language?>? = null,
    @SerialName(value = "full_name")
    val childName: String? = null
) {
    /**
     * An entry in languages may itself be null, but a non-null entry must carry language_key or
     * decoding fails.
     */
    @Serializable
    data class Language(
        @SerialName(value = "language_key")
        val languageKey: String,
    )
}
