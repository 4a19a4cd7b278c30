/*
 * Fetches one page of cartoons for a language from a remote search endpoint and turns the outcome
 * into a Result that callers can branch on without handling exceptions. Each call resolves the
 * HTTP client and the user-preferences repository from their providers, sends an authenticated GET
 * with the page and language as query parameters, and maps the decoded DTO list to Cartoon values.
 * Every failure becomes an ErrorState carrying one error object. Cancellation is the exception: it
 * is rethrown rather than reported.
 */
package app.cartoons.remote

import app.catalog.Cartoon
import app.catalog.ErrorState
import app.catalog.Result
import app.catalog.SuccessResult
import app.coredata.UserPrefsRepository
import app.data.cartoons.GetCartoonsFilteredByLanguageResponseDto
import app.ui5.ComposeHelpers
import errors.ClientAuthError
import errors.ClientRequestError
import errors.ConnectTimeoutError
import errors.JsonConvertError
import errors.NetworkError
import errors.RedirectError
import errors.RequestTimeoutError
import errors.SerializationError
import errors.ServerError
import errors.SocketTimeoutError
import errors.SslError
import errors.UnknownError
import feature.home.dto.toCartoon
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.url
import io.ktor.client.statement.request
import io.ktor.http.HttpStatusCode
import io.ktor.serialization.JsonConvertException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.nio.channels.UnresolvedAddressException
import java.security.cert.CertPathValidatorException
import javax.inject.Provider
import javax.net.ssl.SSLHandshakeException
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.serialization.SerializationException
import timber.log.Timber

/**
 * Holds providers instead of instances, so the client and repository are looked up on each request
 * rather than at construction.
 */
class CartoonRemoteDataSource(
    private val httpClient: Provider<HttpClient>,
    private val doZabaneShoDataStoreRepository: Provider<UserPrefsRepository>
) {

    /**
     * Gets its result in one of three ways: a 200 response with a mapped list, a non-200 response
     * that did not throw, or a caught exception. Example: page 2 with language "en" requests the
     * search URL with page=2 and language=en.
     */
    suspend fun fetchCartoonsByLanguage(
        page: Int,
        language: String
    ): Result<List<Cartoon>?, ComposeHelpers> {
        try {
            val call = httpClient.get().get {
                url("https://api.example/api/search")
                // A missing token becomes an empty string through orEmpty, so the request is still
                // sent with a bearer header.
                bearerAuth(doZabaneShoDataStoreRepository.get().getUserToken().orEmpty())
                parameter("page", page)
                parameter("language", language)
            }
            Timber.d("Get cartoons filtered by language page $page response call = ${call.request.call}")
            // Only exactly 200 counts as success. A 204 or any other status that reaches this
            // point returns UnknownError.
            if (call.status == HttpStatusCode.OK) {
                // Decoding failures here are thrown out of this block and are handled by the
                // serialization and JSON-conversion catches below.
                val result: GetCartoonsFilteredByLanguageResponseDto = call.body()
                return SuccessResult(data = result.cartoonDtos.map { it.toCartoon() })
            } else {
                return ErrorState(UnknownError)
            }
        } catch (e: UnresolvedAddressException) {
            Timber.e("Get cartoons filtered by language page $page UnresolvedAddressException:")
            e.printStackTrace()
            return ErrorState(NetworkError)
        } catch (e: UnknownHostException) {
            Timber.e("Get cartoons filtered by language page $page UnknownHostException:")
            e.printStackTrace()
            return ErrorState(NetworkError)
        } catch (e: ConnectTimeoutException) {
            Timber.e("Get cartoons filtered by language page $page ConnectTimeoutException:")
            e.printStackTrace()
            return ErrorState(ConnectTimeoutError)
        } catch (e: HttpRequestTimeoutException) {
            Timber.e("Get cartoons filtered by language page $page HttpRequestTimeoutException:")
            e.printStackTrace()
            return ErrorState(RequestTimeoutError)
        } catch (e: SocketTimeoutException) {
            Timber.e("Get cartoons filtered by language page $page SocketTimeoutException:")
            e.printStackTrace()
            return ErrorState(SocketTimeoutError)
        } catch (e: RedirectResponseException) {
            Timber.e("Get cartoons filtered by language page $page RedirectResponseException:")
            e.printStackTrace()
            return ErrorState(RedirectError)
        } catch (e: ClientRequestException) {
            Timber.e(e, "Get cartoons filtered by language page $page ClientRequestException:")
            // A 401 from a client-error response maps to ClientAuthError, and any other client
            // status, such as 404, maps to ClientRequestError.
            if (e.response.status.value == HttpStatusCode.Unauthorized.value) return ErrorState(ClientAuthError)
            return ErrorState(ClientRequestError)
        } catch (e: ServerResponseException) {
            Timber.e("Get cartoons filtered by language page $page ServerResponseException:")
            e.printStackTrace()
            return ErrorState(ServerError)
        } catch (e: SerializationException) {
            Timber.e("Get cartoons filtered by language page $page SerializationException:")
            e.printStackTrace()
            return ErrorState(SerializationError)
        } catch (e: JsonConvertException) {
            Timber.e("Get cartoons filtered by language page $page JsonConvertException:")
            e.printStackTrace()
            return ErrorState(JsonConvertError)
        } catch (e: SSLHandshakeException) {
            Timber.e("Get cartoons filtered by language page $page SSLHandshakeException:")
            e.printStackTrace()
            return ErrorState(SslError)
        } catch (e: CertPathValidatorException) {
            Timber.e("Get cartoons filtered by language page $page CertPathValidatorException:")
            e.printStackTrace()
            return ErrorState(SslError)
        } catch (e: Exception) {
            // Rethrows if the coroutine was cancelled instead of reporting it as an error
            currentCoroutineContext().ensureActive()
            // This point is reached only when the coroutine is still active and no earlier clause
            // matched.
            Timber.e("Get cartoons filtered by language page $page Exception:")
            e.printStackTrace()
            return ErrorState(UnknownError)
        }
    }
}
