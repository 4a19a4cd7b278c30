/*
 * Serializable category record: id is required when decoding, title defaults to null.
 */
package app.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class CartoonCategoryDto(
    val id: Int,
    val title: String? = null,
)
