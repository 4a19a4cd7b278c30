/*
 * Serializable support category: id is required, a missing title stays null.
 */
package support.ticket

import kotlinx.serialization.Serializable

@Serializable
data class SupportCategoryDto(
    val id: String,
    val title: String? = null,
)
