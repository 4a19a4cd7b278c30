/*
 * Loads one page of articles by passing the page number to ArticlesRemoteSource.fetchArticlesPage.
 */
package app.usecase

import app.articles.remote2.ArticlesRemoteSource

/**
 * The get-articles use case: one page of the blog posts.
 */
class GetArticlesUseCase(
    private val articlesRemoteSource: ArticlesRemoteSource
) {
    suspend operator fun invoke(page: Int) = articlesRemoteSource.fetchArticlesPage(page)
}
