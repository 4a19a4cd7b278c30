package app.home.di

import app.home.remote.LoggedInHomeDataRepository

/**
 * A "holder" or a "wrapper" class for the logged-in home repository.
 */
class LoggedInHomeRepositoryHolder(val loggedInHomeRepository: LoggedInHomeDataRepository)
