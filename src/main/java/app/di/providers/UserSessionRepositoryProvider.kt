package app.di.providers

import app.coredata.SessionManager2

/**
 * Holds the SessionManager2 passed in and adds no state or behaviour.
 */
class UserSessionRepositoryProvider(val userRepository: SessionManager2)
