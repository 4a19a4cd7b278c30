/*
 * Sends authenticated POST requests that add or remove a cartoon bookmark and turns each outcome
 * into a Result, either SuccessResult(Unit) or ErrorState holding an error value. Both methods
 * take the same path: get a client from its provider, append the cartoon id to a fixed endpoint,
 * attach the user token, log the call, then map the response status or the thrown exception to a
 * result. Failures arrive as values, not exceptions; the one exception that can still escape is
 * coroutine cancellation, which the final catch rethrows. The methods share no state beyond the
 * two providers, so they can be called in any order.
 */
package app.cartoon.download

import app.catalog.ErrorState
import app.catalog.Result
import app.catalog.SuccessResult
import javax.inject.Provider
import app.ui5.ComposeHelpers
import errors.HttpTimeoutError as ClientFailureError
import errors.ConnectTimeoutError as ConnectTimeoutException2
import errors.JsonConvertError as JsonConversionError2
import errors.ServerError as NetworkFailureFallback
import errors.HttpTimeoutError as NetworkIoFailure
import errors.JsonConvertError as NetworkJsonFailure
import errors.NetworkError as NetworkOfflineFailure
import errors.RedirectError as NetworkProtocolFailure
import errors.TooManyRequests as NetworkRateLimitFailure
import errors.SocketTimeoutError as NetworkReadFailure
import errors.SerializationError as NetworkSerializationFailure
import errors.ConnectTimeoutError as NetworkTimeoutFailure
import errors.SslError as NetworkTlsFailure
import errors.TooManyRequests as NetworkTooManyRequestsFailure
import errors.UnknownError as NetworkUnexpectedFailure
import errors.ClientRequestError as NetworkUnknownFailure
import errors.NetworkError as NoConnectionError2
import errors.TooManyRequests as RateLimitError2
import errors.SocketTimeoutError as RequestFailureError
import errors.ClientRequestError as ResponseFailureError
import errors.SerializationError as SerializationError4
import errors.SslError as SslHandshakeError3
import errors.TooManyRequests as TooManyRequestsError3
import errors.ServerError as TransportFailureError
import errors.UnknownError as UnexpectedError
import errors.RedirectError as UnknownFailureError
import app.network.addAuthorizationHeader
import io.ktor.client.statement.request
import app.logging.AppLogger
import app.coredata.UserPrefsRepository
import io.ktor.http.HttpStatusCode as HttpStatusCode2

import io.ktor.client.HttpClient
import io.ktor.client.request.post
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.serialization.JsonConvertException

import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.nio.channels.UnresolvedAddressException
import java.security.cert.CertPathValidatorException

import javax.net.ssl.SSLHandshakeException

import kotlinx.coroutines.ensureActive
import kotlinx.serialization.SerializationException
import kotlin.coroutines.coroutineContext

/**
 * Both dependencies are Providers, and get() is called inside each method, so a client and a
 * repository are resolved on every request rather than once at construction.
 */
class CartoonBookmarkRemote(private val httpClient:  Provider<HttpClient>, private val dataStoreRepository: Provider<UserPrefsRepository>) {

    /**
     * Returns SuccessResult(Unit) only for an exact OK status; every other outcome, thrown or not,
     * becomes an ErrorState through the status check or the catch chain below.
     */
    suspend fun addBookmark(cartoonId: String): Result<Unit, ComposeHelpers> {
        try {
            val client = httpClient.get()

            // The id is concatenated as given, with no encoding: id 42 yields the bookmark
            // endpoint followed directly by 42, since the constant already ends with a slash.
            val finalUrl = FINAL_CARTOON_BOOKMARK_URL + cartoonId

            val response = client.post(finalUrl) {
                // The token is fetched from the preferences repository on each call, so a token
                // change is picked up by the next request without rebuilding this class.
                addAuthorizationHeader(dataStoreRepository.get().getUserToken())
            }

            // Logs the request call at debug level before the status is inspected, so it appears
            // for both successful and failing statuses.
            AppLogger.d("Bookmark cartoon response call = ${response.request.call}")

            // Only the exact HttpStatusCode2.OK status counts as success. Any other status
            // that does not throw, including other 2xx codes, becomes UnexpectedError.
            return when (response.status) {

                HttpStatusCode2.OK ->
                    SuccessResult(Unit)

                else -> ErrorState(UnexpectedError)
            }

        } catch (e: UnresolvedAddressException) {

            // An unresolved address and an unknown host are both reported as errors.NetworkError
            // (aliased here as NoConnectionError2), so callers cannot tell the two apart.
            AppLogger.e("Bookmark cartoon UnresolvedAddressException:")
            e.printStackTrace()
            return ErrorState(NoConnectionError2)

        } catch (e: UnknownHostException) {

            AppLogger.e("Bookmark cartoon UnknownHostException:")
            e.printStackTrace()
            return ErrorState(NoConnectionError2)

        } catch (e: ConnectTimeoutException) {

            // The three timeout kinds keep separate results: a connect timeout gives
            // errors.ConnectTimeoutError, a whole-request timeout gives errors.HttpTimeoutError,
            // and a socket timeout gives errors.SocketTimeoutError.
            AppLogger.e("Bookmark cartoon ConnectTimeoutException:")
            e.printStackTrace()
            return ErrorState(ConnectTimeoutException2)

        } catch (e: HttpRequestTimeoutException) {

            AppLogger.e("Bookmark cartoon HttpRequestTimeoutException:")
            e.printStackTrace()
            return ErrorState(ClientFailureError)

        } catch (e: SocketTimeoutException) {

            AppLogger.e("Bookmark cartoon SocketTimeoutException:")
            e.printStackTrace()
            return ErrorState(RequestFailureError)

        } catch (e: RedirectResponseException) {

            AppLogger.e("Bookmark cartoon RedirectResponseException:")
            e.printStackTrace()
            return ErrorState(UnknownFailureError)

        } catch (e: ClientRequestException) {

            // Only 429 and 425 are singled out here. Both aliases, TooManyRequestsError3 and
            // RateLimitError2, name errors.TooManyRequests, so those two statuses give the same
            // error value; any other status in this exception maps to errors.ClientRequestError.
            AppLogger.e("Bookmark cartoon ClientRequestException:")
            e.printStackTrace()
            return when (e.response.status) {

                HttpStatusCode2.TooManyRequests ->
                    ErrorState(TooManyRequestsError3)

                HttpStatusCode2.TooEarly ->
                    ErrorState(RateLimitError2)

                else ->
                    ErrorState(ResponseFailureError)
            }

        } catch (e: ServerResponseException) {

            AppLogger.e("Bookmark cartoon ServerResponseException:")
            e.printStackTrace()
            return ErrorState(TransportFailureError)

        } catch (e: SerializationException) {

            AppLogger.e("Bookmark cartoon SerializationException:")
            e.printStackTrace()
            return ErrorState(SerializationError4)

        } catch (e: JsonConvertException) {

            AppLogger.e("Bookmark cartoon JsonConvertException:")
            e.printStackTrace()
            return ErrorState(JsonConversionError2)

        } catch (e: SSLHandshakeException) {

            AppLogger.e("Bookmark cartoon SSLHandshakeException:")
            e.printStackTrace()
            return ErrorState(SslHandshakeError3)

        } catch (e: CertPathValidatorException) {

            AppLogger.e("Bookmark cartoon CertPathValidatorException:")
            e.printStackTrace()
            // A failed certificate path check gets the same errors.SslError result as a failed
            // handshake.
            return ErrorState(SslHandshakeError3)

        } catch (e: Exception) {

            // Without this call, a CancellationException would be caught as a plain Exception and
            // turned into an ErrorState; ensureActive throws again if the coroutine was cancelled,
            // so cancellation still propagates to the caller.
            coroutineContext.ensureActive()
            AppLogger.e("Bookmark cartoon Exception:")
            e.printStackTrace()
            return ErrorState(UnexpectedError)

        }

    }

    /**
     * Mirrors addBookmark with the delete endpoint and a different set of import aliases. Every
     * alias used here names the same errors type as its counterpart above, for example
     * NetworkOfflineFailure and NoConnectionError2 are both errors.NetworkError, so both methods
     * give identical error values for the same failure.
     */
    suspend fun removeBookmark(cartoonId: String): Result<Unit, ComposeHelpers> {
        try {
            val client = httpClient.get()

            val finalUrl = FINAL_CARTOON_UNBOOKMARK_URL + cartoonId

            // Like the add request, this one is a POST. Only the URL differs between adding and
            // removing a bookmark.
            val response = client.post(finalUrl) {
                addAuthorizationHeader(dataStoreRepository.get().getUserToken())
            }

            AppLogger.d("Unbookmark cartoon response call = ${response.request.call}")

            // Only the exact HttpStatusCode2.OK status counts as success. Every other
            // non-throwing status maps to NetworkUnexpectedFailure.
            return when (response.status) {

                HttpStatusCode2.OK ->
                    SuccessResult(Unit)

                else -> ErrorState(NetworkUnexpectedFailure)
            }

        } catch (e: UnresolvedAddressException) {

            AppLogger.e("Unbookmark cartoon UnresolvedAddressException:")
            e.printStackTrace()
            // Both name-resolution failures collapse into errors.NetworkError here, just as in
            // addBookmark.
            return ErrorState(NetworkOfflineFailure)

        } catch (e: UnknownHostException) {

            AppLogger.e("Unbookmark cartoon UnknownHostException:")
            e.printStackTrace()
            return ErrorState(NetworkOfflineFailure)

        } catch (e: ConnectTimeoutException) {

            AppLogger.e("Unbookmark cartoon ConnectTimeoutException:")
            e.printStackTrace()
            return ErrorState(NetworkTimeoutFailure)

        } catch (e: HttpRequestTimeoutException) {

            AppLogger.e("Unbookmark cartoon HttpRequestTimeoutException:")
            e.printStackTrace()
            return ErrorState(NetworkIoFailure)

        } catch (e: SocketTimeoutException) {

            AppLogger.e("Unbookmark cartoon SocketTimeoutException:")
            e.printStackTrace()
            return ErrorState(NetworkReadFailure)

        } catch (e: RedirectResponseException) {

            AppLogger.e("Unbookmark cartoon RedirectResponseException:")
            e.printStackTrace()
            return ErrorState(NetworkProtocolFailure)

        } catch (e: ClientRequestException) {

            AppLogger.e("Unbookmark cartoon ClientRequestException:")
            e.printStackTrace()
            return when (e.response.status) {

                // As in addBookmark, NetworkTooManyRequestsFailure and NetworkRateLimitFailure
                // both name errors.TooManyRequests, so a 429 and a 425 produce the same result.
                HttpStatusCode2.TooManyRequests ->
                    ErrorState(NetworkTooManyRequestsFailure)

                HttpStatusCode2.TooEarly ->
                    ErrorState(NetworkRateLimitFailure)

                else ->
                    ErrorState(NetworkUnknownFailure)
            }

        } catch (e: ServerResponseException) {

            AppLogger.e("Unbookmark cartoon ServerResponseException:")
            e.printStackTrace()
            // A ServerResponseException maps to errors.ServerError, the same type addBookmark
            // reports as TransportFailureError.
            return ErrorState(NetworkFailureFallback)

        } catch (e: SerializationException) {

            AppLogger.e("Unbookmark cartoon SerializationException:")
            e.printStackTrace()
            return ErrorState(NetworkSerializationFailure)

        } catch (e: JsonConvertException) {

            AppLogger.e("Unbookmark cartoon JsonConvertException:")
            e.printStackTrace()
            return ErrorState(NetworkJsonFailure)

        } catch (e: SSLHandshakeException) {

            AppLogger.e("Unbookmark cartoon SSLHandshakeException:")
            e.printStackTrace()
            // Handshake and certificate path failures both give errors.SslError, matching the add
            // path.
            return ErrorState(NetworkTlsFailure)

        } catch (e: CertPathValidatorException) {

            AppLogger.e("Unbookmark cartoon CertPathValidatorException:")
            e.printStackTrace()
            return ErrorState(NetworkTlsFailure)

        } catch (e: Exception) {

            // Rethrows cancellation before logging, for the same reason as in addBookmark, so a
            // cancelled caller is not handed an ErrorState.
            coroutineContext.ensureActive()
            AppLogger.e("Unbookmark cartoon Exception:")
            e.printStackTrace()
            return ErrorState(NetworkUnexpectedFailure)

        }

    }

    /**
     * The two endpoint prefixes each end with a slash, and the methods append the cartoon id
     * directly to them. Changing either string changes the exact URL the server receives.
     */
    companion object {
        private const val FINAL_CARTOON_BOOKMARK_URL = "https://app.example/api/panel/bookmarks/add/"
        private const val FINAL_CARTOON_UNBOOKMARK_URL = "https://app.example/api/panel/bookmarks/delete/"
    }

}
