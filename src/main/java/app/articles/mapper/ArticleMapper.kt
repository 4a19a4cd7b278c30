package app.articles.mapper

import app.article.Article
import app.articles.remote.ArticleDto

/**
 * A missing title becomes an empty string; a missing link or picture stays null.
 */
fun ArticleDto.toModel(): Article = Article(
    id = id,
    title = title ?: "",
    url = url,
    thumbnailUrl = thumbnailUrl,
)
