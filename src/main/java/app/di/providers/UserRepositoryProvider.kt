package app.di.providers

import app.coredata.SessionManager2
import errors.ErrorKind
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import models.ApiResult

/**
 * Holds the SessionManager2 it is given and adds no behaviour of its own.
 */
class UserRepositoryProvider(val userRepository: SessionManager2) {
    /** The logout request (POST /api/logout) as a flow of its one result. */
    operator fun invoke(): Flow<ApiResult<Unit, ErrorKind>> = flow { emit(userRepository.logout()) }
}
