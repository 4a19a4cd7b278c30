/*
 * Changelog entry with nullable title and content, serialized by AppChangelogDtoSerializer.
 */
package app.chat.model

import kotlinx.serialization.Serializable

@Serializable(with = AppChangelogDtoSerializer::class)
data class AppChangelogDto(
    val title: String? = null,
    val content: String? = null
)
