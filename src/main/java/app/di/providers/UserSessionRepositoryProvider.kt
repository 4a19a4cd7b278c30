package app.di.providers

import app.coredata.SessionManager2
import errors.ErrorKind
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import models.ApiResult

/**
 * Holds the SessionManager2 passed in and adds no state or behaviour.
 */
class UserSessionRepositoryProvider(val userRepository: SessionManager2) {
    /** The local logout of an unauthorized user as a flow of its one result. */
    operator fun invoke(): Flow<ApiResult<Unit, ErrorKind>> = flow { emit(userRepository.forceLogout()) }
}
