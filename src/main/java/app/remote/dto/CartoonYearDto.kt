/*
 * Serializable record pairing a required Int id with an optional title.
 */
package app.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class CartoonYearDto(
    val id: Int,
    val title: String? = null,
)
