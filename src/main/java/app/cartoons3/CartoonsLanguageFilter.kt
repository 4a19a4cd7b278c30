package app.cartoons3

import app.cartoons.remote.CartoonRemoteDataSource

/**
 * Holds only the data source and declares no behaviour of its own.
 */
class CartoonsLanguageFilter(
    @JvmField val cartoonsFilteredByLanguageRepository: CartoonRemoteDataSource
) {

    /** One page of the cartoons of the language [languageId]. */
    suspend operator fun invoke(languageId: String, page: Int) =
        cartoonsFilteredByLanguageRepository.fetchCartoonsByLanguage(page = page, language = languageId)
}
