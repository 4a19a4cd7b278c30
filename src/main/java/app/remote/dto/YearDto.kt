/*
 * Record with a required String id and a title defaulting to null.
 */
package app.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class YearDto(
    val id: String,
    val title: String? = null,
)
