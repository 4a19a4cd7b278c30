package app.home.di

import app.home.remote.HomeRemoteDataSource

/**
 * A "holder" or a "wrapper" class for the home repository.
 */
class HomeRepositoryHolder(val homeRepository: HomeRemoteDataSource)
