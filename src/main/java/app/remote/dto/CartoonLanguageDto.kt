/*
 * Record with a required Int id, optional title and image URL.
 */
package app.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class CartoonLanguageDto(
    val id: Int,
    val title: String? = null,
    val imageUrl: String? = null,
)
