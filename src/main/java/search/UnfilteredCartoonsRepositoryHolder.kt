/*
 * Picks the movies or the series repository by cartoon type and fetches one page from it. Each
 * call gets the repository through get().
 */
package search

import app.cartoon2.MoviesSeriesRepositories
import app.catalog.Cartoon
import app.catalog.Result
import app.ui5.ComposeHelpers
import com.gartafen.dozabanesho.core.domain.models.CartoonType

class UnfilteredCartoonsRepositoryHolder(
    val unfilteredCartoonsRepository: MoviesSeriesRepositories
) {

    /** One page of the movies or of the series, as [cartoonType] says. */
    suspend operator fun invoke(cartoonType: CartoonType, page: Int): Result<List<Cartoon>, ComposeHelpers> =
        when (cartoonType) {
            // The when is the return value, so it must cover every CartoonType, and a new type
            // needs its own branch here.
            CartoonType.MOVIE -> unfilteredCartoonsRepository.moviesRepository.get().getMovies(page)
            CartoonType.SERIES -> unfilteredCartoonsRepository.seriesRepository.get().fetchSeriesPage(page)
        }
}
