package search

import app.cartoon2.CartoonSearchService

/**
 * Wraps a CartoonSearchService instance, exposed here as searchRepository.
 */
class SearchRepositoryHolder(
    val searchRepository: CartoonSearchService
)
