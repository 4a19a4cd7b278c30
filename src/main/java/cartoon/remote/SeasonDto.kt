/*
 * Deserializes a season; only id is required, while title and order may be null.
 */
package cartoon.remote

import kotlinx.serialization.Serializable

@Serializable
data class SeasonDto(
    val id: Int,
    val title: String? = null,
    val order: Int? = null,
)
