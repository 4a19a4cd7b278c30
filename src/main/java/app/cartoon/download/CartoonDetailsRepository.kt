/*
 * Fetches one cartoon's details over HTTP and turns the outcome into either a success value
 * holding a UI model or an ErrorState carrying an error kind. The single suspend method picks an
 * endpoint by id or by slug, attaches the stored user token, and maps a 200 body through
 * toCartoonUiModel. Every other status and every thrown exception caught here becomes an
 * ErrorState. The HTTP client and the prefs repository are fetched through Provider.get() inside
 * each call, not when the repository is built.
 */
package app.cartoon.download

import app.catalog.CommentAction
import app.catalog.ErrorState
import app.network.addAuthorizationHeader
import app.ui5.ComposeHelpers
import cartoon.details.CartoonDetails
import app.catalog.SuccessResult
import app.coredata.UserPrefsRepository
import errors.HttpTimeoutError as FlowClientFailureError
import errors.ConnectTimeoutError as FlowFailureError
import errors.JsonConvertError as FlowJsonConversionError
import errors.TooManyRequests as FlowRateLimitError
import errors.ServerError as FlowResponseFailureError
import errors.SerializationError as FlowSerializationError
import errors.SocketTimeoutError as FlowServerFailureError
import errors.SslError as FlowSslHandshakeError
import errors.TooManyRequests as FlowTooManyRequestsError
import errors.RedirectError as FlowTransportFailureError
import errors.UnknownError as FlowUnexpectedError
import errors.ClientRequestError as FlowUnknownFailureError
import errors.NetworkError as NoConnectionFlowError
import app.ui5.toCartoonUiModel
import cartoon.remote.GetCartoonDetailsResponseDto
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.statement.request
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpStatusCode
import io.ktor.serialization.JsonConvertException
import kotlinx.coroutines.ensureActive
import kotlinx.serialization.SerializationException
import app.logging.AppLogger
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.nio.channels.UnresolvedAddressException
import java.security.cert.CertPathValidatorException
import javax.inject.Provider
import javax.net.ssl.SSLHandshakeException
import kotlin.coroutines.coroutineContext

class CartoonDetailsRepository(
    private val httpClient: Provider<HttpClient>,
    private val dataStoreRepository: Provider<UserPrefsRepository>,
) {
    /**
     * The catch clauses are tried in order, so the specific network, HTTP, serialization and TLS
     * exceptions are matched before the final Exception clause, which takes whatever is left.
     */
    suspend fun getCartoonDetails(
        cartoonId: String,
        cartoonSlug: String,
    ): CommentAction<CartoonDetails, ComposeHelpers> {
        try {
            // A blank id, meaning empty or whitespace only, selects the slug endpoint. For
            // example, id "" with slug "abc" requests the by-slug path ending in "/abc", while id
            // "42" ignores the slug. If both are blank, the slug path ends with an empty segment.
            val url = if(!cartoonId.isBlank()){
                "https://content-api.example/api/content/$cartoonId"
            }
            else{
                "https://content-api.example/api/content/by-slug/$cartoonSlug"
            }

            val response = httpClient.get().get(url) {
                // The token is read on every request, so a token changed in the prefs repository
                // applies from the next call onward.
                addAuthorizationHeader(dataStoreRepository.get().getUserToken())
            }

            AppLogger.d("Get cartoon details response call = " + response.request.call)

            // Only status 200 produces a SuccessResult. Any other status that arrives here without
            // an exception, including other 2xx codes, yields the unexpected error kind.
            when (response.status) {
                HttpStatusCode.Companion.OK -> { //200
                    // If deserialization fails here, it throws SerializationException or
                    // JsonConvertException, which the catch clauses below turn into their own
                    // error kinds.
                    val responseBody: GetCartoonDetailsResponseDto = response.body()

                    return SuccessResult(
                        toCartoonUiModel(responseBody.cartoonDetailsDto, responseBody.likedByUserId, responseBody.bookmarkedByUserId)
                    )
                }

                else -> return ErrorState(FlowUnexpectedError)
            }
        } catch (connectException: UnresolvedAddressException) {
            // Both an unresolved address and an unknown host mean the server name could not be
            // reached, so they map to the same no-connection error.
            AppLogger.e("Get cartoon details UnresolvedAddressException:")
            connectException.printStackTrace()
            return ErrorState(NoConnectionFlowError)
        } catch (unknownHostException: UnknownHostException) {
            AppLogger.e("Get cartoon details UnknownHostException:")
            unknownHostException.printStackTrace()
            return ErrorState(NoConnectionFlowError)
        } catch (connectTimeoutException: ConnectTimeoutException) {
            AppLogger.e("Get cartoon details ConnectTimeoutException:")
            connectTimeoutException.printStackTrace()
            // Connect, request and socket timeouts are kept apart and each maps to its own error
            // kind.
            return ErrorState(FlowFailureError)
        } catch (connectException: HttpRequestTimeoutException) {
            AppLogger.e("Get cartoon details HttpRequestTimeoutException:")
            connectException.printStackTrace()
            return ErrorState(FlowClientFailureError)
        } catch (connectException: SocketTimeoutException) {
            AppLogger.e("Get cartoon details SocketTimeoutException:")
            connectException.printStackTrace()
            return ErrorState(FlowServerFailureError)
        } catch (connectException: RedirectResponseException) {
            AppLogger.e("Get cartoon details RedirectResponseException:")
            connectException.printStackTrace()
            return ErrorState(FlowTransportFailureError)
        } catch (e: ClientRequestException) {
            // This branch passes the exception to the logger itself instead of calling
            // printStackTrace like the other branches.
            AppLogger.e(e, "Get cartoon details ClientRequestException:")

            // Status 429 and status 425 use two import aliases that both name
            // errors.TooManyRequests, so they produce the same error. Any other client status, for
            // example 404, yields the ClientRequestError kind.
            when (e.response.status) {
                HttpStatusCode.Companion.TooManyRequests -> {
                    return ErrorState(FlowTooManyRequestsError)
                }
                HttpStatusCode.Companion.TooEarly -> {
                    return ErrorState(FlowRateLimitError)
                }
                else -> {
                    return ErrorState(FlowUnknownFailureError)
                }
            }

        } catch (connectException: ServerResponseException) {
            AppLogger.e("Get cartoon details ServerResponseException:")
            connectException.printStackTrace()
            return ErrorState(FlowResponseFailureError)
        } catch (serializationException: SerializationException) {
            AppLogger.e("Get cartoon details SerializationException:")
            serializationException.printStackTrace()
            return ErrorState(FlowSerializationError)
        } catch (serializationException: JsonConvertException) {
            AppLogger.e("Get cartoon details JsonConvertException:")
            serializationException.printStackTrace()
            return ErrorState(FlowJsonConversionError)
        } catch (e: SSLHandshakeException) {
            AppLogger.e("Get cartoon details SSLHandshakeException:")
            e.printStackTrace()
            // A failed TLS handshake and a failed certificate path check both report the same SSL
            // error.
            return ErrorState(FlowSslHandshakeError)
        } catch (e: CertPathValidatorException) {
            AppLogger.e("Get cartoon details CertPathValidatorException:")
            e.printStackTrace()
            return ErrorState(FlowSslHandshakeError)
        } catch (e: Exception) {
            // A cancelled coroutine is rethrown here instead of being reported as an error
            coroutineContext.ensureActive()

            // This point is reached only if the coroutine is still active. Any remaining exception
            // maps to the unexpected error kind.
            AppLogger.e("Get cartoon details Exception:")
            e.printStackTrace()
            return ErrorState(FlowUnexpectedError)
        }
    }
}
