/*
 * Fetches the messages of one support conversation over HTTP and turns the outcome into a value: a
 * success carrying the mapped messages, or an error state naming the kind of failure. The one
 * method gets its lazily provided client and data store at call time. It builds a GET request
 * authorized with the stored user token, executes it, and decodes the body only on a 200 status.
 * Each exception it catches is logged and turned into a specific error value instead of
 * propagating, except coroutine cancellation, which is rethrown.
 */
package app.fetch

import app.catalog.CommentAction
import app.catalog.ErrorState
import app.catalog.SuccessResult
import app.coredata.DataStoreRepository
import app.network.addAuthorizationHeader
import app.ui5.ComposeHelpers
import dagger.Lazy as Provider
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement as HttpRequestExecutor
import io.ktor.client.statement.request
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.http.HttpMethod as RequestMethod
import io.ktor.http.HttpStatusCode as StatusCode
import io.ktor.serialization.JsonConvertException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.nio.channels.UnresolvedAddressException
import java.security.cert.CertPathValidatorException
import javax.net.ssl.SSLHandshakeException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.serialization.SerializationException
import app.logging.AppLogger
import conversation.GetConversationMessagesResponseDto
import support.ticket.model.SupportMessage
import errors.Unauthorized as ClientAuthError
import errors.NotFoundError as ClientNotFound
import errors.ConnectTimeoutError
import errors.NetworkError
import errors.ParseError
import errors.RedirectError
import errors.RequestTimeoutError
import errors.SslError as SecurityError
import errors.SerializationError
import errors.ServerError as ServerUnavailable
import errors.SocketTimeoutError as TimeoutError
import errors.ClientError as UnknownClientError
import errors.UnknownError

/**
 * Both dependencies are held behind dagger Lazy providers, so the HTTP client and data store are
 * obtained by the first get() inside a call, not when the repository is built.
 */
class ConversationMessagesRepository(
    private val httpClient: Provider<HttpClient>,
    private val dataStoreRepository: Provider<DataStoreRepository>
) {
    /**
     * Always returns a CommentAction unless the coroutine is cancelled. The catch clauses are
     * tried in order, so each specific exception type must stay above the final Exception clause
     * or it would be reported as UnknownError.
     */
    suspend fun getConversationMessages(conversationId: String): CommentAction<List<SupportMessage>, ComposeHelpers> {
        try {
            val client = httpClient.get()
            // The id becomes the last path segment, so conversationId "42" requests
            // .../support/view/42.
            val url = "https://app.example/api/panel/support/view/$conversationId"
            
            val request = HttpRequestBuilder().apply {
                url(url)
                // The token is read again on every call, so a token stored after an earlier call
                // is used by the next request.
                val token = dataStoreRepository.get().getUserToken()
                addAuthorizationHeader(token)
                method = RequestMethod.Get
            }

            val response: HttpResponse = HttpRequestExecutor(request, client).execute()
            AppLogger.debug("Get conversation messages response call = " + response.request.call)

            // Only an exact 200 is decoded. A response that does not throw but has another status,
            // such as 201 or 204, becomes UnknownError rather than an empty list.
            return if (response.status == StatusCode.OK) {
                val mainResponse: GetConversationMessagesResponseDto = response.body()
                // An empty messageDtos list gives SuccessResult with an empty list, which is not
                // treated as an error.
                val purchaseItems = mainResponse.messageDtos.map { it.toPurchaseItem() }
                SuccessResult(purchaseItems)
            } else {
                ErrorState(UnknownError)
            }

        } catch (e: UnresolvedAddressException) {
            // An unresolved address and an unknown host both mean the server could not be reached,
            // so both map to the same NetworkError.
            AppLogger.error("Get conversation messages UnresolvedAddressException:")
            e.printStackTrace()
            return ErrorState(NetworkError)
        } catch (e: UnknownHostException) {
            AppLogger.error("Get conversation messages UnknownHostException:")
            e.printStackTrace()
            return ErrorState(NetworkError)
        } catch (e: ConnectTimeoutException) {
            // Connect, request and socket timeouts each map to their own error, so callers can
            // tell them apart.
            AppLogger.error("Get conversation messages ConnectTimeoutException:")
            e.printStackTrace()
            return ErrorState(ConnectTimeoutError)
        } catch (e: HttpRequestTimeoutException) {
            AppLogger.error("Get conversation messages HttpRequestTimeoutException:")
            e.printStackTrace()
            return ErrorState(RequestTimeoutError)
        } catch (e: SocketTimeoutException) {
            AppLogger.error("Get conversation messages SocketTimeoutException:")
            e.printStackTrace()
            return ErrorState(TimeoutError)
        } catch (e: RedirectResponseException) {
            AppLogger.error("Get conversation messages RedirectResponseException:")
            e.printStackTrace()
            return ErrorState(RedirectError)
        } catch (e: ClientRequestException) {
            // The helper logs the exception and yields its status. For example, 404 gives not
            // found, 401 gives the auth error, and any other client status, such as 403, gives the
            // generic client error.
            val status = AppLogger.logErrorAndGetStatus("Get conversation messages ClientRequestException:", e)
            return when (status) {
                StatusCode.NotFound -> ErrorState(ClientNotFound)
                StatusCode.Unauthorized -> ErrorState(ClientAuthError)
                else -> ErrorState(UnknownClientError)
            }
        } catch (e: ServerResponseException) {
            AppLogger.error("Get conversation messages ServerResponseException:")
            e.printStackTrace()
            return ErrorState(ServerUnavailable)
        } catch (e: SerializationException) {
            // Decoding failures keep separate error kinds: a SerializationException gives
            // SerializationError and a JsonConvertException gives ParseError.
            AppLogger.error("Get conversation messages SerializationException:")
            e.printStackTrace()
            return ErrorState(SerializationError)
        } catch (e: JsonConvertException) {
            AppLogger.error("Get conversation messages JsonConvertException:")
            e.printStackTrace()
            return ErrorState(ParseError)
        } catch (e: SSLHandshakeException) {
            // A failed handshake and a rejected certificate path both map to the same
            // SecurityError.
            AppLogger.error("Get conversation messages SSLHandshakeException:")
            e.printStackTrace()
            return ErrorState(SecurityError)
        } catch (e: CertPathValidatorException) {
            AppLogger.error("Get conversation messages CertPathValidatorException:")
            e.printStackTrace()
            return ErrorState(SecurityError)
        } catch (e: Exception) {
            // Rethrows if the calling coroutine has been cancelled
            coroutineContext.ensureActive()
            // Any other failure, such as an exception thrown by toPurchaseItem or by reading the
            // token, ends up here as UnknownError.
            AppLogger.error("Get conversation messages Exception:")
            e.printStackTrace()
            return ErrorState(UnknownError)
        }
    }
}
