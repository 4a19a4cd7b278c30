/*
 * One article from the remote response; ArticleDtoSerializer reads and writes it, and only id is
 * required.
 */
package app.articles.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable(ArticleDtoSerializer::class)
data class ArticleDto(
    val id: String,
    val title: String? = null,
    val url: String? = null,
    @SerialName("picture_url") val thumbnailUrl: String? = null
)
