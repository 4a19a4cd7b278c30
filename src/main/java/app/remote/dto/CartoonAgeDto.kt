/*
 * Decodes the same age fields as AgeDto, but with a numeric id.
 */
package app.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A JSON id that is not an integer makes decoding fail.
 */
@Serializable
@SerialName("com.gartafen.dozabanesho.core.data.remote.CartoonAgeDto")
data class CartoonAgeDto(
    @SerialName("id")
    val id: Int,
    @SerialName("title")
    val title: String? = null,
    @SerialName("age_title")
    val ageBadge: String? = null,
    @SerialName("picture_url")
    val imageUrl: String? = null
)
