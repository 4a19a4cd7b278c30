/*
 * Sends an authenticated POST that records one part of a cartoon as downloaded, and turns every
 * outcome into a CommentAction value instead of throwing. The HTTP client and the user preferences
 * repository come in as lazy providers and are resolved inside the call. A 200 response body is
 * decoded and its success flag is checked, while each known transport, HTTP, TLS or decoding
 * exception is logged and mapped to its own error object. Any other exception ends in
 * ErrorState(UnknownError) unless the coroutine has been cancelled.
 */
package app.cartoon.download

import app.coredata.UserPrefsRepository
import errors.NetworkError as ConnectionUnavailable
import app.errors2.DownloadCartoonFileFailed
import errors.ClientError as GenericNetworkFailure
import errors.ServerError as IoFailure
import errors.JsonConvertError as JsonConversionFailure
import errors.ConnectTimeoutError as RequestFailure
import errors.RequestTimeoutError as ResponseFailure
import errors.SerializationError
import errors.SslError as SslHandshakeError
import errors.SocketTimeoutError as TimeoutFailure
import errors.TooManyRequests as TooManyRequestsError
import errors.Unauthorized as UnauthorizedError
import errors.UnknownError
import errors.RedirectError as UnknownNetworkFailure
import app.network.addAuthorizationHeader
import dagger.Lazy as InstanceProvider
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.post
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.request
import io.ktor.http.HttpStatusCode
import io.ktor.serialization.JsonConvertException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.serialization.SerializationException
import app.logging.AppLogger
import cartoon.remote.AddFileToDownloadHistoryResponseDto
import app.catalog.ErrorState
import app.catalog.CommentAction
import app.ui5.ComposeHelpers
import app.catalog.SuccessResult
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.nio.channels.UnresolvedAddressException
import java.security.cert.CertPathValidatorException
import javax.net.ssl.SSLHandshakeException

/**
 * Both dependencies are dagger Lazy providers, so neither the HttpClient nor the preferences
 * repository is built until the first get() inside addFileToDownloadHistory.
 */
class AddFileToDownloadHistoryRepository constructor(
    private val httpClient: InstanceProvider<HttpClient>,
    private val doZabaneShoDataStoreRepository: InstanceProvider<UserPrefsRepository>,
) {

    /**
     * Returns SuccessResult(Unit) only for a 200 response whose decoded isSuccess is exactly true.
     * Every other outcome becomes an ErrorState, so callers branch on the result rather than
     * catching exceptions.
     */
    suspend fun addFileToDownloadHistory(
        partNumber: Int,
        cartoonId: String,
    ): CommentAction<Unit, ComposeHelpers> {
        return try {

            // Resolved inside the try, so a failure while creating the client is caught by the
            // handlers below.
            val client = httpClient.get()

            val requestBuilder = HttpRequestBuilder().apply {
                // The path is built by plain concatenation with no encoding, so cartoonId "abc"
                // and partNumber 3 give a path ending in "/abc/download/3".
                url("https://content.example/api/content/" + cartoonId + "/download/" + partNumber)
                // The token is read on every call, so the header carries whatever token is stored
                // at request time.
                val userToken = doZabaneShoDataStoreRepository.get().getUserToken()


                addAuthorizationHeader(userToken)
            }
            // The POST carries no body; the request is identified only by the URL and the
            // authorization header.
            val call: HttpResponse = client.post(requestBuilder)
            AppLogger.AppLogger.debug(
                "Add file to download history response call = " + call.request.call
            )

            // Only an exact 200 counts as handled here, so a 201 or 204 response falls through to
            // the UnknownError branch below.
            if (call.status == HttpStatusCode.OK) {
                val response: AddFileToDownloadHistoryResponseDto =
                    call.body()
                // isSuccess is compared with true, so both false and a missing (null) flag are
                // treated as failure.
                if (response.isSuccess == true) {
                    SuccessResult(Unit)
                } else {
                    // A server-supplied message is passed to the caller through
                    // DownloadCartoonFileFailed; without one, no reason can be shown.
                    val errorMessage = response.message
                    if (errorMessage != null) {
                        ErrorState(DownloadCartoonFileFailed(errorMessage))
                    } else {
                        ErrorState(UnknownError)
                    }
                }
            } else {
                ErrorState(UnknownError)
            }
        } catch (unresolvedAddress: UnresolvedAddressException) {
            AppLogger.AppLogger.error("Add file to download history UnresolvedAddressException:")
            unresolvedAddress.printStackTrace()
            ErrorState(ConnectionUnavailable)
        } catch (unknownHost: UnknownHostException) {
            AppLogger.AppLogger.error("Add file to download history UnknownHostException:")
            unknownHost.printStackTrace()
            ErrorState(ConnectionUnavailable)
        } catch (connectTimeout: ConnectTimeoutException) {
            AppLogger.AppLogger.error("Add file to download history ConnectTimeoutException:")
            connectTimeout.printStackTrace()
            ErrorState(RequestFailure)
        } catch (httpRequestTimeout: HttpRequestTimeoutException) {
            AppLogger.AppLogger.error("Add file to download history HttpRequestTimeoutException:")
            httpRequestTimeout.printStackTrace()
            ErrorState(ResponseFailure)
        } catch (socketTimeout: SocketTimeoutException) {
            AppLogger.AppLogger.error("Add file to download history SocketTimeoutException:")
            socketTimeout.printStackTrace()
            ErrorState(TimeoutFailure)
        } catch (redirectResponse: RedirectResponseException) {
            AppLogger.AppLogger.error("Add file to download history RedirectResponseException:")
            redirectResponse.printStackTrace()
            ErrorState(UnknownNetworkFailure)
        } catch (clientRequest: ClientRequestException) {
            AppLogger.AppLogger.error("Add file to download history ClientRequestException:")
            clientRequest.printStackTrace()
            // The Ktor exception still holds the response, so its status picks the mapping: 401
            // gives UnauthorizedError, 429 gives TooManyRequestsError, and any other 4xx gives
            // GenericNetworkFailure.
            when (clientRequest.response.status) {
                HttpStatusCode.Unauthorized -> ErrorState(UnauthorizedError)
                HttpStatusCode.TooManyRequests -> ErrorState(TooManyRequestsError)
                else -> ErrorState(GenericNetworkFailure)
            }
        } catch (serverResponse: ServerResponseException) {
            AppLogger.AppLogger.error("Add file to download history ServerResponseException:")
            serverResponse.printStackTrace()
            ErrorState(IoFailure)
        } catch (serializationError: SerializationException) {
            AppLogger.AppLogger.error("Add file to download history SerializationException:")
            serializationError.printStackTrace()
            ErrorState(SerializationError)
        } catch (jsonConvertError: JsonConvertException) {
            AppLogger.AppLogger.error("Add file to download history JsonConvertException:")
            jsonConvertError.printStackTrace()
            ErrorState(JsonConversionFailure)
        } catch (sslHandshake: SSLHandshakeException) {
            AppLogger.AppLogger.error("Add file to download history SSLHandshakeException:")
            sslHandshake.printStackTrace()
            ErrorState(SslHandshakeError)
        } catch (certPathValidator: CertPathValidatorException) {
            AppLogger.AppLogger.error("Add file to download history CertPathValidatorException:")
            certPathValidator.printStackTrace()
            ErrorState(SslHandshakeError)
        } catch (e: Exception) {
            // A cancelled coroutine rethrows here instead of reporting an error
            coroutineContext.ensureActive()
            // CancellationException is a subclass of Exception, so it would land in this catch-all
            // and turn into an error result if ensureActive did not rethrow it first.
            AppLogger.AppLogger.error("Add file to download history Exception:")
            e.printStackTrace()
            ErrorState(UnknownError)
        }
    }
}
