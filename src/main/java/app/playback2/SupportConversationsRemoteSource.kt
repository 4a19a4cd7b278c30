/*
 * Fetches support conversations from the panel support endpoint and turns the outcome into a
 * CommentAction: a SuccessResult holding mapped items, or an ErrorState carrying an error kind.
 * The single suspend method gets the lazily provided client and data store, builds a GET request
 * authorized with the stored user token, executes it, and on a 200 maps each DTO through
 * toFormattedItem. Each exception it catches is logged and converted into an error value rather
 * than propagated. Timeouts, redirects, 4xx, 5xx, parsing and TLS failures each map to their own
 * error kind.
 */
package app.playback2

import app.catalog.CommentAction
import app.catalog.ErrorState
import app.catalog.SuccessResult
import app.coredata.DataStoreRepository
import app.serial.GetSupportConversationsResponseDto
import app.sync.toFormattedItem
import app.network.addAuthorizationHeader
import app.ui5.ComposeHelpers
import errors.ClientError
import errors.ConnectTimeoutError
import errors.ClientAuthError as ForbiddenError
import errors.NetworkError as NoConnectionError
import errors.ParseError
import errors.RedirectError
import errors.RequestTimeoutError
import errors.SslError as SecurityError
import errors.SerializationError
import errors.ServerError
import errors.SocketTimeoutError
import errors.Unauthorized as UnauthorizedError
import errors.UnknownError
import dagger.Lazy as Provider
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.request
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive
import app.logging.AppLogger
import weltera.WelteRa

/**
 * Both dependencies are dagger Lazy wrappers, so neither the HTTP client nor the repository is
 * created until the first fetch calls get(); later calls reuse the same instance.
 */
class SupportConversationsRemoteSource(
    private val httpClient: Provider<HttpClient>,
    private val doZabaneShoDataStoreRepository: Provider<DataStoreRepository>,
) {

    /**
     * Caught failures come back as an ErrorState value instead of an exception, so callers tell
     * success from failure by the returned subtype.
     */
    suspend fun fetchSupportConversations(
    ): CommentAction<List<WelteRa>, ComposeHelpers> {
        try {
            val ktorClient = httpClient.get()

            val requestData: HttpRequestBuilder = HttpRequestBuilder()
            requestData.url("https://app-server.example/api/panel/support")

            // The token is read on every call, so a token changed in the data store is picked up
            // by the next fetch.
            val authToken =
                doZabaneShoDataStoreRepository.get().getUserToken()

            requestData.addAuthorizationHeader(authToken)

            requestData.method = HttpMethod.Get

            // HttpStatement pairs the prepared builder with the client; execute() sends the
            // request and returns the response.
            val requestExecutor = HttpStatement(requestData, ktorClient)

            val response: HttpResponse = requestExecutor.execute()

            AppLogger.logger.debug("Get support conversations response call = ${response.request.call}")

            // Only 200 yields success. Any other status that arrives here without throwing, such
            // as 201 or 204, becomes UnknownError.
            return when (response.status) {
                HttpStatusCode.OK -> {
                    // Deserialization failures from a malformed body throw here and are handled by
                    // the SerializationException or JsonConvertException branches.
                    val serverRoot = response.body<GetSupportConversationsResponseDto>()
                    SuccessResult(
                        data = serverRoot.welteRaDtos.map { it.toFormattedItem() })
                }

                else -> ErrorState(UnknownError)
            }

        } catch (e: java.nio.channels.UnresolvedAddressException) {
            // An unresolved address and an unknown host both mean the server name could not be
            // reached, so both report NoConnectionError.
            AppLogger.logger.error("Get support conversations UnresolvedAddressException:")
            e.printStackTrace()
            return ErrorState(
                NoConnectionError
            )
        } catch (e: java.net.UnknownHostException) {
            AppLogger.logger.error("Get support conversations UnknownHostException:")
            e.printStackTrace()
            return ErrorState(
                NoConnectionError
            )
        } catch (e: io.ktor.client.network.sockets.ConnectTimeoutException) {
            // The three timeout kinds are kept separate: the connect phase, the whole request
            // deadline, and a socket read or write.
            AppLogger.logger.error("Get support conversations ConnectTimeoutException:")
            e.printStackTrace()
            return ErrorState(
                ConnectTimeoutError
            )
        } catch (e: io.ktor.client.plugins.HttpRequestTimeoutException) {
            AppLogger.logger.error("Get support conversations HttpRequestTimeoutException:")
            e.printStackTrace()
            return ErrorState(
                RequestTimeoutError
            )
        } catch (e: java.net.SocketTimeoutException) {
            AppLogger.logger.error("Get support conversations SocketTimeoutException:")
            e.printStackTrace()
            return ErrorState(
                SocketTimeoutError
            )
        } catch (e: io.ktor.client.plugins.RedirectResponseException) {
            // Redirect, 4xx and 5xx response exceptions are caught separately, so each response
            // class gets its own error kind.
            AppLogger.logger.error("Get support conversations RedirectResponseException:")
            e.printStackTrace()
            return ErrorState(
                RedirectError
            )
        } catch (e: io.ktor.client.plugins.ClientRequestException) {
            // Logs the exception and yields the response status code
            val status = AppLogger.logErrorAndGetStatus("Get support conversations ClientRequestException:", e)
            // For example, 401 gives UnauthorizedError, 403 gives ForbiddenError, and any other
            // client status such as 404 or 429 gives ClientError.
            if (status == HttpStatusCode.Unauthorized) {
                return ErrorState(
                    UnauthorizedError
                )
            } else if (status == HttpStatusCode.Forbidden) {
                return ErrorState(
                    ForbiddenError
                )
            } else {
                return ErrorState(
                    ClientError
                )
            }
        } catch (e: io.ktor.client.plugins.ServerResponseException) {
            AppLogger.logger.error("Get support conversations ServerResponseException:")
            e.printStackTrace()
            return ErrorState(
                ServerError
            )
        } catch (e: kotlinx.serialization.SerializationException) {
            AppLogger.logger.error("Get support conversations SerializationException:")
            e.printStackTrace()
            return ErrorState(
                SerializationError
            )
        } catch (e: io.ktor.serialization.JsonConvertException) {
            // A body that cannot be converted is reported as ParseError, separate from the
            // SerializationError of the previous branch.
            AppLogger.logger.error("Get support conversations JsonConvertException:")
            e.printStackTrace()
            return ErrorState(
                ParseError
            )
        } catch (e: javax.net.ssl.SSLHandshakeException) {
            // A failed TLS handshake and a rejected certificate chain both report SecurityError.
            AppLogger.logger.error("Get support conversations SSLHandshakeException:")
            e.printStackTrace()
            return ErrorState(
                SecurityError
            )
        } catch (e: java.security.cert.CertPathValidatorException) {
            AppLogger.logger.error("Get support conversations CertPathValidatorException:")
            e.printStackTrace()
            return ErrorState(
                SecurityError
            )
        } catch (e: Exception) {
            // The generic catch also catches CancellationException. ensureActive rethrows it when
            // the coroutine has been cancelled, so cancellation propagates instead of being turned
            // into UnknownError.
            coroutineContext.ensureActive()
            AppLogger.logger.error("Get support conversations Exception:")
            e.printStackTrace()
            return ErrorState(
                UnknownError
            )
        }
    }

}
