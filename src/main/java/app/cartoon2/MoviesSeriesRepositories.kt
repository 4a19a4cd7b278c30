package app.cartoon2

import iu.a_2
import javax.inject.Inject

/**
 * Bundles both repositories into one injected parameter; each repository is held through a_2.
 */
class MoviesSeriesRepositories @Inject constructor(
    val moviesRepository: a_2<MovieRemoteDataSource>,
    val seriesRepository: a_2<SeriesRemoteSource>
)
