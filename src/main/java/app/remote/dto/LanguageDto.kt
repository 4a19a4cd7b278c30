/*
 * Serializable language entry keyed by a string id, with optional title and picture_url image.
 */
package app.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LanguageDto(
    val id: String,
    val title: String? = null,
    @SerialName("picture_url")
    val imageUrl: String? = null,
)
