/*
 * Holds one article's id and title, plus an optional link and an optional thumbnail link.
 */
package app.article

data class Article(
    val id: String,
    val title: String,
    val url: String?,
    val thumbnailUrl: String?
)
