/*
 * Holds the injected FavoritesFetcher under the name favoritesRepository.
 */
package favorites.usecases

import app.favorites.FavoritesFetcher
import javax.inject.Inject

class FavoritesRepositoryHolder @Inject constructor(
    val favoritesRepository: FavoritesFetcher
)
