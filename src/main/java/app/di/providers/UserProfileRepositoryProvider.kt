package app.di.providers

import app.coredata.SessionManager2

/**
 * Holds the same SessionManager2 type as UserRepositoryProvider and UserSessionRepositoryProvider.
 */
class UserProfileRepositoryProvider(val userRepository: SessionManager2)
