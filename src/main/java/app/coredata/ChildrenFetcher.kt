/*
 * Fetches the signed-in user's child profiles from the backend and wraps the outcome in a
 * CommentAction, either a SuccessResult holding the mapped Child list or an ErrorState.
 * getChildren builds a GET request carrying the stored user token, runs it through the lazily
 * obtained HttpClient and accepts only a 200 response before decoding its body. Each thrown
 * failure is logged, printed and mapped to one error type by a catch chain. Network, timeout, HTTP
 * status, decoding and TLS failures each have their own branch, and a final branch handles
 * everything else.
 */
package app.coredata

import errors.ClientRequestError
import errors.ConnectTimeoutError
import errors.UnknownError as GenericError
import errors.JsonConvertError
import errors.NetworkError as NoNetworkError
import errors.RedirectError
import errors.ClientError as RequestInvalidError
import errors.Unauthorized as RequestRejectedError
import errors.RequestTimeoutError
import errors.SerializationError
import errors.ServerError as ServerResponseError
import errors.SocketTimeoutError
import errors.SslError as SslHandshakeFailure
import app.catalog.Child
import app.catalog.CommentAction
import app.catalog.ErrorState
import app.catalog.SuccessResult
import app.logging.AppLogger
import app.network.addAuthorizationHeader
import app.ui5.ComposeHelpers
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.serialization.JsonConvertException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive
import app.remote.dto.toChild
import app.remote.dto.GetChildrenResponseDto
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.nio.channels.UnresolvedAddressException
import java.security.cert.CertPathValidatorException
import javax.net.ssl.SSLHandshakeException
import kotlinx.serialization.SerializationException

/**
 * Turns every failure of the children request into an ErrorState instead of
 * throwing. Only coroutine cancellation and throwables that are not an Exception reach the caller.
 */
class ChildrenFetcher(
    private val httpClient: dagger.Lazy<HttpClient>,
    private val repository: dagger.Lazy<UserPrefsRepository>
) {

    /**
     * Each call reads the token again and sends a new request, so a token saved after one call is
     * used by the next one.
     */
    suspend fun getChildren(): CommentAction<List<Child>, ComposeHelpers> {
        return try {
            // The client and the repository are dagger.Lazy, so neither is created until the first
            // call reaches these get() calls.
            val httpClient = httpClient.get()

            // --- HTTP request preparation
            val httpRequest = HttpRequestBuilder().apply {
                url("https://backend.example/api/panel/user-profiles")
            }
            // The token is read before the header is set, so the request carries whatever token
            // the repository holds at the moment of this call.
            val token = repository.get().getUserToken()
            httpRequest.addAuthorizationHeader(token)
            httpRequest.method = HttpMethod.Get
            // --- HTTP request call and response handling
            val response = HttpStatement(httpRequest, httpClient).execute()

            // This value is the HttpClientCall of the response and is only used for the debug log
            // line below.
            val jobId = response.call

            AppLogger.d("Get children response call = $jobId")

            val statusCode = response.status

            // Any status other than 200 that reaches this point returns GenericError without
            // reading the body. A 204 or a 404 returned without an exception both end here rather
            // than in the status-specific catch branches.
            if (statusCode != HttpStatusCode.OK) {
                return ErrorState(GenericError)
            }

            // --- API service is responsive
            val body = response.body<GetChildrenResponseDto>()

            // --- Handle API result data
            val childrenData = body.childDtos.map { it.toChild() }

            // An empty childDtos list gives a SuccessResult with an empty list, not an error.
            SuccessResult(childrenData)
        } catch (e: UnresolvedAddressException) {
            // --- API service not responsive
            AppLogger.e("Get children UnresolvedAddressException:")
            e.printStackTrace()
            // Both an unresolved address and an unknown host are reported as NoNetworkError, so
            // callers cannot tell the two apart.
            ErrorState(NoNetworkError)
        } catch (e: UnknownHostException) {
            AppLogger.e("Get children UnknownHostException:")
            e.printStackTrace()
            ErrorState(NoNetworkError)
        } catch (e: ConnectTimeoutException) {
            AppLogger.e("Get children ConnectTimeoutException:")
            e.printStackTrace()
            ErrorState(ConnectTimeoutError)
        } catch (e: HttpRequestTimeoutException) {
            AppLogger.e("Get children HttpRequestTimeoutException:")
            e.printStackTrace()
            ErrorState(RequestTimeoutError)
        } catch (e: SocketTimeoutException) {
            AppLogger.e("Get children SocketTimeoutException:")
            e.printStackTrace()
            ErrorState(SocketTimeoutError)
        } catch (e: RedirectResponseException) {
            // 3xx - responses
            AppLogger.e("Get children RedirectResponseException:")
            e.printStackTrace()
            ErrorState(RedirectError)
        } catch (e: ClientRequestException) {
            // 4xx - responses
            AppLogger.e("Get children ClientRequestException:")
            e.printStackTrace()

            // Only 4xx responses thrown as ClientRequestException are split here. For example, 401
            // gives RequestRejectedError, 403 gives RequestInvalidError, and 400 or 404 give
            // ClientRequestError.
            when (e.response.status) {
                HttpStatusCode.Unauthorized -> {
                    ErrorState(RequestRejectedError)
                }

                HttpStatusCode.Forbidden -> {
                    ErrorState(RequestInvalidError)
                }

                else -> {
                    ErrorState(ClientRequestError)
                }
            }

        } catch (e: ServerResponseException) {
            // 5xx - responses
            AppLogger.e("Get children ServerResponseException:")
            e.printStackTrace()
            ErrorState(ServerResponseError)
        } catch (e: SerializationException) {
            AppLogger.e("Get children SerializationException:")
            e.printStackTrace()
            ErrorState(SerializationError)
        } catch (e: JsonConvertException) {
            // json converter (Content Negotiation) specific exception
            AppLogger.e("Get children JsonConvertException:")
            e.printStackTrace()
            ErrorState(JsonConvertError)
        } catch (e: SSLHandshakeException) {
            //Caught SSL handshake exception
            AppLogger.e("Get children SSLHandshakeException:")
            e.printStackTrace()
            // This branch and the certificate path branch below both map to SslHandshakeFailure.
            ErrorState(SslHandshakeFailure)
        } catch (e: CertPathValidatorException) {
            //Caught certificate path validation exception
            AppLogger.e("Get children CertPathValidatorException:")
            e.printStackTrace()
            ErrorState(SslHandshakeFailure)
        } catch (e: Exception) {

            // rethrows if the coroutine was cancelled
            coroutineContext.ensureActive()
            // this is a fallback for exceptions not handled above
            AppLogger.e("Get children Exception:")
            e.printStackTrace()
            // The ensureActive call above comes first because CancellationException is an
            // Exception and this branch would otherwise catch it. A cancelled coroutine therefore
            // rethrows, and only a failure in an active coroutine is turned into GenericError.
            ErrorState(GenericError)
        }
    }
}
