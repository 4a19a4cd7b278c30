package search

import app.cartoon2.MoviesSeriesRepositories

/**
 * Wraps a MoviesSeriesRepositories instance for the unfiltered cartoon listing.
 */
class UnfilteredCartoonsRepositoryHolder(
    val unfilteredCartoonsRepository: MoviesSeriesRepositories
)
