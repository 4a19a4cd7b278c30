package app.cartoon.download

import app.catalog.ErrorState
import app.catalog.Result
import app.catalog.SuccessResult
import app.di.Provider
import app.errors2.ClientFailureError
import app.errors2.ConnectTimeoutException2
import app.errors2.JsonConversionError2
import app.errors2.NetworkFailureFallback
import app.errors2.NetworkIoFailure
import app.errors2.NetworkJsonFailure
import app.errors2.NetworkOfflineFailure
import app.errors2.NetworkProtocolFailure
import app.errors2.NetworkRateLimitFailure
import app.errors2.NetworkReadFailure
import app.errors2.NetworkSerializationFailure
import app.errors2.NetworkTimeoutFailure
import app.errors2.NetworkTlsFailure
import app.errors2.NetworkTooManyRequestsFailure
import app.errors2.NetworkUnexpectedFailure
import app.errors2.NetworkUnknownFailure
import app.errors2.NoConnectionError2
import app.errors2.RateLimitError2
import app.errors2.RequestFailureError
import app.errors2.ResponseFailureError
import app.errors2.SerializationError4
import app.errors2.SslHandshakeError3
import app.errors2.TooManyRequestsError3
import app.errors2.TransportFailureError
import app.errors2.UnexpectedError
import app.errors2.UnknownFailureError
import app.network.addAuthorizationHeader
import app.http.response.callInfo
import app.logging.AppLogger
import app.coredata.UserPrefsRepository
import app.http.status.HttpStatusCode2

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
 * Sends bookmark add and remove requests. Any failure caught as an Exception comes back as an
 * ErrorState instead of being thrown. Coroutine cancellation is the exception: it is rethrown.
 */
class CartoonBookmarkRemote(private val httpClient:  Provider<HttpClient>, private val dataStoreRepository: Provider<UserPrefsRepository>) {

    suspend fun addBookmark(cartoonId: String): Result<Unit> {
        try {
            // The client is resolved from the provider on each call rather than held by this
            // class.
            val client = httpClient.get()

            // The id is appended directly after the trailing slash. With an empty id, the request
            // goes to the bare base path.
            val finalUrl = FINAL_CARTOON_BOOKMARK_URL + cartoonId

            val response = client.post(finalUrl) {
                // The token is read from the repository on every call, so a changed token applies
                // to the next request without rebuilding the client.
                addAuthorizationHeader(dataStoreRepository.get().getUserToken())
            }

            AppLogger.logger.debug("Bookmark cartoon response call = ${response.callInfo().describe()}")

            // Only the exact HttpStatusCode2.success status counts as success. Any other status
            // that does not throw, including other 2xx codes, becomes UnexpectedError.
            return when (response.status) {

                HttpStatusCode2.success ->
                    SuccessResult(Unit)

                else -> ErrorState(UnexpectedError)
            }

        } catch (e: UnresolvedAddressException) {

            // An unresolved address and an unknown host both map to NoConnectionError2, so callers
            // cannot tell them apart.
            AppLogger.logger.error("Bookmark cartoon UnresolvedAddressException:")
            e.printStackTrace()
            return ErrorState(NoConnectionError2)

        } catch (e: UnknownHostException) {

            AppLogger.logger.error("Bookmark cartoon UnknownHostException:")
            e.printStackTrace()
            return ErrorState(NoConnectionError2)

        } catch (e: ConnectTimeoutException) {

            AppLogger.logger.error("Bookmark cartoon ConnectTimeoutException:")
            e.printStackTrace()
            return ErrorState(ConnectTimeoutException2)

        } catch (e: HttpRequestTimeoutException) {

            AppLogger.logger.error("Bookmark cartoon HttpRequestTimeoutException:")
            e.printStackTrace()
            return ErrorState(ClientFailureError)

        } catch (e: SocketTimeoutException) {

            AppLogger.logger.error("Bookmark cartoon SocketTimeoutException:")
            e.printStackTrace()
            return ErrorState(RequestFailureError)

        } catch (e: RedirectResponseException) {

            AppLogger.logger.error("Bookmark cartoon RedirectResponseException:")
            e.printStackTrace()
            return ErrorState(UnknownFailureError)

        } catch (e: ClientRequestException) {

            AppLogger.logger.error("Bookmark cartoon ClientRequestException:")
            e.printStackTrace()
            // Two 4xx statuses get their own errors so callers can back off. Every other client
            // error collapses into ResponseFailureError.
            return when (e.response.status) {

                HttpStatusCode2.tooManyRequests ->
                    ErrorState(TooManyRequestsError3)

                HttpStatusCode2.rateLimit ->
                    ErrorState(RateLimitError2)

                else ->
                    ErrorState(ResponseFailureError)
            }

        } catch (e: ServerResponseException) {

            AppLogger.logger.error("Bookmark cartoon ServerResponseException:")
            e.printStackTrace()
            return ErrorState(TransportFailureError)

        } catch (e: SerializationException) {

            AppLogger.logger.error("Bookmark cartoon SerializationException:")
            e.printStackTrace()
            return ErrorState(SerializationError4)

        } catch (e: JsonConvertException) {

            AppLogger.logger.error("Bookmark cartoon JsonConvertException:")
            e.printStackTrace()
            return ErrorState(JsonConversionError2)

        } catch (e: SSLHandshakeException) {

            AppLogger.logger.error("Bookmark cartoon SSLHandshakeException:")
            e.printStackTrace()
            return ErrorState(SslHandshakeError3)

        } catch (e: CertPathValidatorException) {

            // Certificate path failures report the same error as a failed handshake.
            AppLogger.logger.error("Bookmark cartoon CertPathValidatorException:")
            e.printStackTrace()
            return ErrorState(SslHandshakeError3)

        } catch (e: Exception) {

            // A catch of Exception also catches CancellationException. ensureActive rethrows if
            // this coroutine was cancelled, so cancellation is not reported as UnexpectedError.
            coroutineContext.ensureActive()
            AppLogger.logger.error("Bookmark cartoon Exception:")
            e.printStackTrace()
            return ErrorState(UnexpectedError)

        }

    }

    /**
     * This follows the same flow as addBookmark but reports the Network* error set. Callers of the
     * two methods must handle different error objects for the same failure.
     */
    suspend fun removeBookmark(cartoonId: String): Result<Unit> {
        try {
            val client = httpClient.get()

            // The id is appended directly after the trailing slash. With an empty id, the request
            // goes to the bare base path.
            val finalUrl = FINAL_CARTOON_UNBOOKMARK_URL + cartoonId

            val response = client.post(finalUrl) {
                addAuthorizationHeader(dataStoreRepository.get().getUserToken())
            }

            AppLogger.logger.debug("Unbookmark cartoon response call = ${response.callInfo().describe()}")

            // Only the exact HttpStatusCode2.success status counts as success. Every other
            // non-throwing status maps to NetworkUnexpectedFailure.
            return when (response.status) {

                HttpStatusCode2.success ->
                    SuccessResult(Unit)

                else -> ErrorState(NetworkUnexpectedFailure)
            }

        } catch (e: UnresolvedAddressException) {

            // An unresolved address and an unknown host both map to NetworkOfflineFailure.
            AppLogger.logger.error("Unbookmark cartoon UnresolvedAddressException:")
            e.printStackTrace()
            return ErrorState(NetworkOfflineFailure)

        } catch (e: UnknownHostException) {

            AppLogger.logger.error("Unbookmark cartoon UnknownHostException:")
            e.printStackTrace()
            return ErrorState(NetworkOfflineFailure)

        } catch (e: ConnectTimeoutException) {

            AppLogger.logger.error("Unbookmark cartoon ConnectTimeoutException:")
            e.printStackTrace()
            return ErrorState(NetworkTimeoutFailure)

        } catch (e: HttpRequestTimeoutException) {

            AppLogger.logger.error("Unbookmark cartoon HttpRequestTimeoutException:")
            e.printStackTrace()
            return ErrorState(NetworkIoFailure)

        } catch (e: SocketTimeoutException) {

            AppLogger.logger.error("Unbookmark cartoon SocketTimeoutException:")
            e.printStackTrace()
            return ErrorState(NetworkReadFailure)

        } catch (e: RedirectResponseException) {

            AppLogger.logger.error("Unbookmark cartoon RedirectResponseException:")
            e.printStackTrace()
            return ErrorState(NetworkProtocolFailure)

        } catch (e: ClientRequestException) {

            AppLogger.logger.error("Unbookmark cartoon ClientRequestException:")
            e.printStackTrace()
            // Two 4xx statuses get their own errors so callers can back off. Every other client
            // error collapses into NetworkUnknownFailure.
            return when (e.response.status) {

                HttpStatusCode2.tooManyRequests ->
                    ErrorState(NetworkTooManyRequestsFailure)

                HttpStatusCode2.rateLimit ->
                    ErrorState(NetworkRateLimitFailure)

                else ->
                    ErrorState(NetworkUnknownFailure)
            }

        } catch (e: ServerResponseException) {

            AppLogger.logger.error("Unbookmark cartoon ServerResponseException:")
            e.printStackTrace()
            return ErrorState(NetworkFailureFallback)

        } catch (e: SerializationException) {

            AppLogger.logger.error("Unbookmark cartoon SerializationException:")
            e.printStackTrace()
            return ErrorState(NetworkSerializationFailure)

        } catch (e: JsonConvertException) {

            AppLogger.logger.error("Unbookmark cartoon JsonConvertException:")
            e.printStackTrace()
            return ErrorState(NetworkJsonFailure)

        } catch (e: SSLHandshakeException) {

            AppLogger.logger.error("Unbookmark cartoon SSLHandshakeException:")
            e.printStackTrace()
            return ErrorState(NetworkTlsFailure)

        } catch (e: CertPathValidatorException) {

            // Certificate path failures report the same error as a failed handshake.
            AppLogger.logger.error("Unbookmark cartoon CertPathValidatorException:")
            e.printStackTrace()
            return ErrorState(NetworkTlsFailure)

        } catch (e: Exception) {

            // A catch of Exception also catches CancellationException. ensureActive rethrows if
            // this coroutine was cancelled, so cancellation is not turned into
            // NetworkUnexpectedFailure.
            coroutineContext.ensureActive()
            AppLogger.logger.error("Unbookmark cartoon Exception:")
            e.printStackTrace()
            return ErrorState(NetworkUnexpectedFailure)

        }

    }

    companion object {
        private const val FINAL_CARTOON_BOOKMARK_URL = "https://app.example/api/panel/bookmarks/add/"
        private const val FINAL_CARTOON_UNBOOKMARK_URL = "https://app.example/api/panel/bookmarks/delete/"
    }

}
