package app.di.providers

import app.coredata.SessionManager2

/**
 * Holds the SessionManager2 it is given and adds no behaviour of its own.
 */
class UserRepositoryProvider(val userRepository: SessionManager2)
