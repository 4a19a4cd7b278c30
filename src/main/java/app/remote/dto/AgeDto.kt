/*
 * Decodes one age entry from JSON, keyed by a string id.
 */
package app.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id must be present; any other missing key decodes to null.
 */
@Serializable
@SerialName("com.gartafen.dozabanesho.core.data.remote.AgeDto")
data class AgeDto(
    @SerialName("id")
    val id: String,
    @SerialName("title")
    val title: String? = null,
    @SerialName("age_title")
    val ageBadge: String? = null,
    @SerialName("picture_url")
    val imageUrl: String? = null
)
