/*
 * Fetches one page of age-filtered cartoons from a remote search endpoint and turns the outcome
 * into a Result, either a SuccessResult holding mapped Cartoon objects or an ErrorState holding
 * one error type. The call is authenticated with the token stored in DataStoreRepository, and the
 * page and age values are sent as query parameters. Every thrown exception is logged and
 * translated into a specific error, so callers branch on the Result instead of catching exceptions
 * themselves.
 */
package app.cartoons

import age.cartoons.dto.GetCartoonsFilteredByAgeResponseDto
import app.catalog.Cartoon
import app.catalog.ErrorState
import app.catalog.Result
import app.catalog.SuccessResult
import app.coredata.DataStoreRepository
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
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.request
import io.ktor.http.HttpStatusCode
import io.ktor.serialization.JsonConvertException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.nio.channels.UnresolvedAddressException
import java.security.cert.CertPathValidatorException
import javax.inject.Provider
import javax.net.ssl.SSLHandshakeException
import kotlinx.coroutines.ensureActive
import kotlinx.serialization.SerializationException
import kotlin.coroutines.coroutineContext
import timber.log.Timber

/**
 * Both dependencies are Providers, so the client and the data store are resolved on each call
 * rather than at construction.
 */
class AgeCartoonRepository(
    private val httpClient: Provider<HttpClient>,
    private val dataStoreRepository: Provider<DataStoreRepository>
) {

    /**
     * Returns SuccessResult only for an HTTP 200 whose body deserializes; every other outcome
     * becomes ErrorState, with cancellation as the one exception that escapes.
     */
    suspend fun loadCartoonsFilteredByAge(
        page: Int, age: String
    ): Result<List<Cartoon>?, ComposeHelpers> {
        return try {
            val client = httpClient.get()
            val response: HttpResponse = client.get("https://cartoons.example/api/search") {
                // When no token is stored, orEmpty still lets the request go out instead of
                // failing on null, so the server decides how to answer.
                bearerAuth(dataStoreRepository.get().getUserToken().orEmpty())
                parameter("page", page)
                parameter("age", age)
            }
            Timber.d(
                "Get cartoons filtered by age page $page response call = ${response.request.call}"
            )
            // Only 200 counts as success, so a 204 or any other 2xx falls to UnknownError; 3xx,
            // 4xx and 5xx reach the ResponseException branches below only if the client is set up
            // to validate responses and throw.
            if (response.status == HttpStatusCode.OK) {
                val responseDto = response.body<GetCartoonsFilteredByAgeResponseDto>()
                // Each DTO is mapped on its own, so an empty cartoonDtos list yields a successful
                // empty list, not an error.
                val mediaList = responseDto.cartoonDtos.map { it.toCartoon() }
                SuccessResult(mediaList)
            } else {
                ErrorState(UnknownError)
            }
        } catch (e: UnresolvedAddressException) {
            Timber.e(
                "Get cartoons filtered by age page $page UnresolvedAddressException:"
            )
            e.printStackTrace()
            // A failed DNS lookup surfaces as either this exception or UnknownHostException
            // depending on the engine, and both map to NetworkError.
            ErrorState(NetworkError)
        } catch (e: UnknownHostException) {
            Timber.e(
                "Get cartoons filtered by age page $page UnknownHostException:"
            )
            e.printStackTrace()
            ErrorState(NetworkError)
        } catch (e: ConnectTimeoutException) {
            Timber.e(
                "Get cartoons filtered by age page $page ConnectTimeoutException:"
            )
            e.printStackTrace()
            // Connect, request and socket timeouts are kept apart so the UI can tell a slow
            // connect from a stalled transfer.
            ErrorState(ConnectTimeoutError)
        } catch (e: HttpRequestTimeoutException) {
            Timber.e(
                "Get cartoons filtered by age page $page HttpRequestTimeoutException:"
            )
            e.printStackTrace()
            ErrorState(RequestTimeoutError)
        } catch (e: SocketTimeoutException) {
            Timber.e(
                "Get cartoons filtered by age page $page SocketTimeoutException:"
            )
            e.printStackTrace()
            ErrorState(SocketTimeoutError)
        } catch (e: RedirectResponseException) {
            Timber.e(
                "Get cartoons filtered by age page $page RedirectResponseException:"
            )
            e.printStackTrace()
            ErrorState(RedirectError)
        } catch (e: ClientRequestException) {
            // Unlike the other branches, this one passes the exception to Timber, so the stack
            // trace goes through the logger instead of printStackTrace.
            Timber.e(
                e, "Get cartoons filtered by age page $page ClientRequestException:"
            )
            // A 401 becomes ClientAuthError, which lets callers react to an expired or missing
            // token; every other 4xx becomes ClientRequestError.
            if (e.response.status == HttpStatusCode.Unauthorized) {
                ErrorState(ClientAuthError)
            } else {
                ErrorState(ClientRequestError)
            }
        } catch (e: ServerResponseException) {
            Timber.e(
                "Get cartoons filtered by age page $page ServerResponseException:"
            )
            e.printStackTrace()
            ErrorState(ServerError)
        } catch (e: SerializationException) {
            Timber.e(
                "Get cartoons filtered by age page $page SerializationException:"
            )
            e.printStackTrace()
            // Either kotlinx serialization or Ktor's body conversion can reject a malformed
            // payload, and each keeps its own error type.
            ErrorState(SerializationError)
        } catch (e: JsonConvertException) {
            Timber.e(
                "Get cartoons filtered by age page $page JsonConvertException:"
            )
            e.printStackTrace()
            ErrorState(JsonConvertError)
        } catch (e: SSLHandshakeException) {
            Timber.e(
                "Get cartoons filtered by age page $page SSLHandshakeException:"
            )
            e.printStackTrace()
            ErrorState(SslError)
        } catch (e: CertPathValidatorException) {
            Timber.e(
                "Get cartoons filtered by age page $page CertPathValidatorException:"
            )
            e.printStackTrace()
            // Handshake and certificate-path failures both map to SslError, so callers see one TLS
            // error either way.
            ErrorState(SslError)
        } catch (e: Exception) {
            // Let cancellation propagate instead of reporting it as a failure
            coroutineContext.ensureActive()
            // Any exception not caught above and not caused by cancellation ends up here as
            // UnknownError, so new failure kinds never crash the caller.
            Timber.e(
                "Get cartoons filtered by age page $page Exception:"
            )
            e.printStackTrace()
            ErrorState(UnknownError)
        }
    }

}
