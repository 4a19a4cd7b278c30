package app.cartoon2

import dagger.Lazy
import javax.inject.Inject

/**
 * Bundles both repositories into one injected parameter; each repository is held through Lazy.
 */
class MoviesSeriesRepositories @Inject constructor(
    val moviesRepository: Lazy<MovieRemoteDataSource>,
    val seriesRepository: Lazy<SeriesRemoteSource>
)
