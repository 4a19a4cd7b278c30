package app.di.providers

import app.coredata.SessionManager2
import app.catalog.UserProfile
import errors.ErrorKind
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import models.ApiResult

/**
 * Holds the same SessionManager2 type as UserRepositoryProvider and UserSessionRepositoryProvider.
 */
class UserProfileRepositoryProvider(val userRepository: SessionManager2) {
    /** The profile request (GET /api/panel/profile) as a flow of its one result. */
    operator fun invoke(): Flow<ApiResult<UserProfile, ErrorKind>> = flow { emit(userRepository.getUserProfile()) }
}
