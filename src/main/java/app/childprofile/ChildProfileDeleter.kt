/*
 * Sends a delete request for one child profile and turns every outcome into a result value for the
 * caller. The method takes an HTTP client and the user's token from providers, posts to a path
 * built from the child id and reads the JSON body only when the status is OK. Each kind of
 * exception has its own catch that logs it and picks a DeleteChildError case, ordered from
 * specific types down to a general Exception fallback.
 */
package app.childprofile

import app.network.addAuthorizationHeader
import app.coredata.UserPrefsRepository
import app.error.DeleteChildError.BadRequest as BadRequestError
import app.error.DeleteChildError.SomethingWentWrong as ClientAuthError
import app.error.DeleteChildError.ClientRequest as ClientRequestError
import app.error.DeleteChildError.ConnectTimeout as ConnectTimeoutError
import app.error.DeleteChildError.DeleteChildFailed
import app.error.DeleteChildError.ConnectionUnavailable as NetworkUnavailable
import app.error.DeleteChildError.JsonConversion as ParseError
import app.error.DeleteChildError.Redirect as RedirectError
import app.error.DeleteChildError.RequestTimeout as RequestTimeoutError
import app.error.DeleteChildError.SslHandshake as SecurityError
import app.error.DeleteChildError.Serialization as SerializationError
import app.error.DeleteChildError.Server as ServerError
import app.error.DeleteChildError.SocketTimeout as SocketTimeoutError
import app.error.DeleteChildError.Unauthorized
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.post
import io.ktor.client.statement.request
import io.ktor.http.HttpStatusCode
import io.ktor.serialization.JsonConvertException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.nio.channels.UnresolvedAddressException
import java.security.cert.CertPathValidatorException
import javax.inject.Provider
import javax.net.ssl.SSLHandshakeException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.serialization.SerializationException
import app.logging.AppLogger
import app.models.DeleteChildResponseDto
import app.catalog.CommentAction
import app.catalog.ErrorState
import app.error.DeleteChildError
import app.catalog.SuccessResult

class ChildProfileDeleter(
    private val httpClient: Provider<HttpClient>,
    private val dataStoreRepository: Provider<UserPrefsRepository>
) {
    /**
     * Returns SuccessResult(Unit) or an ErrorState and never throws, except when cancellation is
     * rethrown in the last catch.
     */
    suspend fun deleteChild(childId: String): CommentAction<Unit, DeleteChildError> {
        try {
            // The client is obtained from the provider on each call rather than held in a field,
            // so whatever the provider supplies at call time is used.
            val client = httpClient.get()

            val response = client.post("https://backend.example/api/panel/user-profiles/$childId/delete") {
                // The token is read from the preferences repository while building the request, so
                // it reflects the stored value at the moment of each delete.
                addAuthorizationHeader(dataStoreRepository.get().getUserToken())
            }

            AppLogger.logger.debug("Delete child response call = ${response.request.call}")

            // Only an exact 200 leads to parsing the body; any other status that reaches this
            // check, such as 201 or 204, becomes the generic ClientAuthError case.
            if (response.status == HttpStatusCode.OK) {
                // Parsing can throw SerializationException or JsonConvertException, which the
                // matching catches below map to their own error cases.
                val responseBody: DeleteChildResponseDto = response.body()

                // isSuccess is compared with true, so both false and a missing (null) flag fall
                // into the failure branch.
                if (responseBody.isSuccess == true) {
                    return SuccessResult(Unit)
                } else {
                    val message = responseBody.message

                    // A server-supplied message is passed through in DeleteChildFailed; without
                    // one the caller gets the generic case.
                    return if (message != null) {
                        ErrorState(DeleteChildFailed(message))
                    } else {
                        ErrorState(ClientAuthError)
                    }
                }
            } else {
                return ErrorState(ClientAuthError)
            }
        } catch (e: UnresolvedAddressException) {
            AppLogger.logger.error("Delete child UnresolvedAddressException:")
            e.printStackTrace()
            return ErrorState(NetworkUnavailable)
        } catch (e: UnknownHostException) {
            AppLogger.logger.error("Delete child UnknownHostException:")
            e.printStackTrace()
            return ErrorState(NetworkUnavailable)
        } catch (e: ConnectTimeoutException) {
            AppLogger.logger.error("Delete child ConnectTimeoutException:")
            e.printStackTrace()
            return ErrorState(ConnectTimeoutError)
        } catch (e: HttpRequestTimeoutException) {
            AppLogger.logger.error("Delete child HttpRequestTimeoutException:")
            e.printStackTrace()
            return ErrorState(RequestTimeoutError)
        } catch (e: SocketTimeoutException) {
            AppLogger.logger.error("Delete child SocketTimeoutException:")
            e.printStackTrace()
            return ErrorState(SocketTimeoutError)
        } catch (e: RedirectResponseException) {
            AppLogger.logger.error("Delete child RedirectResponseException:")
            e.printStackTrace()
            return ErrorState(RedirectError)
        } catch (e: ClientRequestException) {
            AppLogger.logger.error("Delete child ClientRequestException:")
            e.printStackTrace()
            // The status comes from the response attached to the exception: 401 gives
            // Unauthorized, 400 gives BadRequestError, and any other client status, for example
            // 404, gives ClientRequestError.
            val errorCode = e.response.status
            return if (errorCode == HttpStatusCode.Unauthorized) {
                ErrorState(Unauthorized)
            } else if (errorCode == HttpStatusCode.BadRequest) {
                ErrorState(BadRequestError)
            } else {
                ErrorState(ClientRequestError)
            }
        } catch (e: ServerResponseException) {
            AppLogger.logger.error("Delete child ServerResponseException:")
            e.printStackTrace()
            return ErrorState(ServerError)
        } catch (e: SerializationException) {
            AppLogger.logger.error("Delete child SerializationException:")
            e.printStackTrace()
            return ErrorState(SerializationError)
        } catch (e: JsonConvertException) {
            AppLogger.logger.error("Delete child JsonConvertException:")
            e.printStackTrace()
            return ErrorState(ParseError)
        } catch (e: SSLHandshakeException) {
            AppLogger.logger.error("Delete child SSLHandshakeException:")
            e.printStackTrace()
            return ErrorState(SecurityError)
        } catch (e: CertPathValidatorException) {
            AppLogger.logger.error("Delete child CertPathValidatorException:")
            e.printStackTrace()
            return ErrorState(SecurityError)
        } catch (e: Exception) {
            // Lets a cancelled coroutine propagate its cancellation instead of reporting an error
            coroutineContext.ensureActive()
            AppLogger.logger.error("Delete child Exception:")
            e.printStackTrace()
            // Any exception not matched above, once cancellation has been ruled out, maps to the
            // same generic case used for non-OK statuses and missing messages.
            return ErrorState(ClientAuthError)
        }
    }
}
