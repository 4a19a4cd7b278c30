/*
 * Serializable record pairing a required string id with an optional title.
 */
package app.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class AccentDto(
    val id: String,
    val title: String? = null,
)
