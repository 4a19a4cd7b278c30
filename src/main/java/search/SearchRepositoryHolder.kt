/*
 * Makes the cartoon search service callable as a function. invoke forwards every argument
 * unchanged except for order, since the service takes page before cartoonType, and returns
 * whatever searchCartoons returns. The nullable query and filters are passed through as null,
 * while sortBy and subtitle are always required.
 */
package search

import app.cartoon2.CartoonSearchService
import app.catalog.Accent
import app.catalog.Age
import app.catalog.Category
import app.catalog.Language
import app.catalog.SortByItem
import app.catalog.SubtitleItem
import app.catalog.Year
import com.gartafen.dozabanesho.core.domain.models.CartoonType

/**
 * Holds no state of its own, so each call is one independent request to the service.
 */
class SearchRepositoryHolder(
    val searchRepository: CartoonSearchService
) {

    /** One page of the cartoons of [cartoonType] that match the query and every chosen filter. */
    suspend operator fun invoke(
        cartoonType: CartoonType,
        page: Int,
        sortBy: SortByItem,
        searchQuery: String?,
        category: Category?,
        language: Language?,
        accent: Accent?,
        age: Age?,
        year: Year?,
        subtitle: SubtitleItem,
    ) = searchRepository.searchCartoons(page, cartoonType, sortBy, searchQuery, category, language, accent, age, year, subtitle)
}
