/*
 * Serializable title and content pair, both optional and defaulting to null.
 */
package app.appguide

import kotlinx.serialization.Serializable

@Serializable
data class AppGuideDto(
    val title: String? = null,
    val content: String? = null
)
