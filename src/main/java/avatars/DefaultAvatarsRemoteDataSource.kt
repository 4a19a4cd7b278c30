/*
 * Fetches the signed-in user's default avatar URLs with one authenticated GET and returns the
 * outcome as a CommentAction: a SuccessResult holding the URL list, or an ErrorState carrying an
 * error object. DefaultAvatarsRemoteDataSource asks its two providers for an HttpClient and a
 * UserPrefsRepository on every call, builds and runs the request, then maps the response status or
 * any thrown exception to a result. Nothing is kept between calls, so calls need no particular
 * order.
 */
package avatars

import dashboard.avatar.DefaultAvatarsDto
import app.coredata.UserPrefsRepository
import app.catalog.CommentAction
import app.catalog.ErrorState
import app.catalog.SuccessResult
import app.ui5.ComposeHelpers
import errors.ClientAuthError
import errors.ClientError
import errors.ConnectTimeoutError
import errors.HttpTimeoutError
import errors.JsonConvertError
import errors.NetworkError
import errors.RedirectError
import errors.SerializationError
import errors.ServerError
import errors.SocketTimeoutError
import errors.SslError
import errors.UnknownError
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.request
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.serialization.JsonConvertException
import javax.inject.Provider
import kotlinx.coroutines.ensureActive
import kotlinx.serialization.SerializationException
import app.logging.AppLogger
import kotlin.coroutines.coroutineContext
import java.net.UnknownHostException
import java.nio.channels.UnresolvedAddressException

class DefaultAvatarsRemoteDataSource(
    private val httpClient: Provider<HttpClient>,
    private val dataStoreRepository: Provider<UserPrefsRepository>
) {
    /**
     * Failures come back as an ErrorState value instead of being thrown. The one exception is
     * cancellation of the calling coroutine, which is rethrown in the final catch.
     */
    suspend fun getDefaultAvatars(): CommentAction<List<String>, ComposeHelpers> {
        try {
            val client = httpClient.get()

            //Build http
            val httpRequest = HttpRequestBuilder()
            httpRequest.url("https://service.example/api/panel/user-profile")
            // When no token is stored, the null becomes an empty string and the Authorization
            // header is still sent.
            httpRequest.bearerAuth(dataStoreRepository.get().getUserToken().orEmpty())

            //Prepare to send
            httpRequest.method = HttpMethod.Get
            // A 3xx, 4xx or 5xx status reaches the when below only if the client does not raise it
            // as a RedirectResponseException, ClientRequestException or ServerResponseException.
            // Those exceptions are mapped in the catch blocks.
            val call: HttpResponse = HttpStatement(httpRequest, client).execute()

            AppLogger.logger.debug("Get default avatars response call = ${call.request.call}")

            return when {
                // Only exactly 200 counts as success. For example, a 204 or 201 falls to the else
                // branch and yields UnknownError.
                call.status == HttpStatusCode.OK -> {
                    //Response success
                    val result = call.body<DefaultAvatarsDto>()
                    SuccessResult(result.avatarUrls)
                }

                else -> {
                    // This branch also covers any non-2xx status that the client returned without
                    // throwing.
                    ErrorState(UnknownError)
                }
            }

        } catch (connectException: UnresolvedAddressException) {
            AppLogger.logger.error("Get default avatars UnresolvedAddressException:")
            connectException.printStackTrace()
            return ErrorState(NetworkError)

        } catch (connectException: UnknownHostException) {
            AppLogger.logger.error("Get default avatars UnknownHostException:")
            connectException.printStackTrace()
            return ErrorState(NetworkError)

        } catch (connectException: ConnectTimeoutException) {
            AppLogger.logger.error("Get default avatars ConnectTimeoutException:")
            connectException.printStackTrace()
            return ErrorState(ConnectTimeoutError)

        } catch (timeoutException: HttpRequestTimeoutException) {
            AppLogger.logger.error("Get default avatars HttpRequestTimeoutException:")
            timeoutException.printStackTrace()
            return ErrorState(HttpTimeoutError)

        } catch (timeoutException: java.net.SocketTimeoutException) {
            AppLogger.logger.error("Get default avatars SocketTimeoutException:")
            timeoutException.printStackTrace()
            return ErrorState(SocketTimeoutError)

        } catch (redirectException: RedirectResponseException) {
            AppLogger.logger.error("Get default avatars RedirectResponseException:")
            redirectException.printStackTrace()
            return ErrorState(RedirectError)


        } catch (clientException: ClientRequestException) {
            AppLogger.logger.error("Get default avatars ClientRequestException:")
            clientException.printStackTrace()
            // Only 401 yields ClientAuthError, which lets callers treat a rejected token apart
            // from other client errors. For example, 403 and 404 both give ClientError.
            return when (clientException.response.status) {
                HttpStatusCode.Forbidden -> ErrorState(ClientError)
                HttpStatusCode.Unauthorized -> ErrorState(ClientAuthError)
                else -> ErrorState(ClientError)
            }

        } catch (serverException: ServerResponseException) {
            AppLogger.logger.error("Get default avatars ServerResponseException:")
            serverException.printStackTrace()
            return ErrorState(ServerError)


        } catch (jsonException: SerializationException) {
            AppLogger.logger.error("Get default avatars SerializationException:")
            jsonException.printStackTrace()
            return ErrorState(SerializationError)

        } catch (jsonException: JsonConvertException) {
            AppLogger.logger.error("Get default avatars JsonConvertException:")
            jsonException.printStackTrace()
            return ErrorState(JsonConvertError)


        } catch (tlsHandShake: javax.net.ssl.SSLHandshakeException) {
            AppLogger.logger.error("Get default avatars SSLHandshakeException:")
            tlsHandShake.printStackTrace()
            return ErrorState(SslError)


        } catch (tlsChainException: java.security.cert.CertPathValidatorException) {
            AppLogger.logger.error("Get default avatars CertPathValidatorException:")
            tlsChainException.printStackTrace()
            return ErrorState(SslError)

        } catch (e: Exception) {
            // If the coroutine has been cancelled, this throws CancellationException. Cancellation
            // therefore propagates to the caller instead of being reported as UnknownError.
            coroutineContext.ensureActive()
            AppLogger.logger.error("Get default avatars Exception:")
            e.printStackTrace()
            return ErrorState(UnknownError)
        }
    }

}
