package guide.multilingual

import app.guide.remote.ZalraNixRemoteDataSource

/**
 * Only wraps the remote data source; holds no state of its own.
 */
class GuideHolder(
    val zalraNixRepository: ZalraNixRemoteDataSource
)
