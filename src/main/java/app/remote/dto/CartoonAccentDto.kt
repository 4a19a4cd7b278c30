/*
 * Decodes one accent entry from JSON: a numeric id and an optional title.
 */
package app.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.gartafen.dozabanesho.core.data.remote.CartoonAccentDto")
data class CartoonAccentDto(
    @SerialName("id")
    val id: Int,
    @SerialName("title")
    val title: String? = null
)
