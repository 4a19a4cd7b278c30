/*
 * Fetches the support categories from the backend using the stored user token, and returns either
 * a SuccessResult of UI models or an ErrorState that names the kind of failure. The single method
 * builds a GET request, adds the authorization header with the token from DataStoreRepository,
 * runs it through the lazily provided HttpClient and logs the call. A 200 response is decoded into
 * GetSupportCategoriesResponseDto, and each of its entries is mapped with toUiModel. Each
 * exception it catches is logged and turned into a matching error object, and the final catch-all
 * first checks for coroutine cancellation.
 */
package app.media.upload

import app.catalog.CommentAction
import app.catalog.ErrorState
import app.catalog.SuccessResult
import app.coredata.DataStoreRepository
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
import io.ktor.client.statement.request
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.serialization.JsonConvertException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.nio.channels.UnresolvedAddressException
import java.security.cert.CertPathValidatorException
import dagger.Lazy as Provider
import javax.net.ssl.SSLHandshakeException
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.serialization.SerializationException
import support.ticket.GetSupportCategoriesResponseDto
import errors.ClientError
import errors.ConnectTimeoutError
import errors.ClientAuthError as ForbiddenError
import errors.JsonConvertError as JsonError
import errors.NetworkError
import errors.RedirectError
import errors.RequestTimeoutError
import errors.SerializationError
import errors.ServerError
import errors.SocketTimeoutError as TimeoutError
import errors.Unauthorized as UnauthorizedError
import errors.UnknownError
import errors.SslError as UnknownNetworkError

/**
 * Both dependencies are dagger Lazy wrappers, aliased here as Provider, so the client and
 * repository are only resolved when a fetch runs.
 */
class SupportCategoriesFetcher(
    val httpClient: Provider<HttpClient>,
    val dataStoreRepository: Provider<DataStoreRepository>
) {

    suspend fun fetchSupportCategories(): CommentAction<List<SupportCategoryUiModel>, ComposeHelpers> {
        return try {
            val httpClient = this.httpClient.get()
            val builder = HttpRequestBuilder()
            builder.url("https://backend.example/api/panel/support/categories")
            val dataStoreRepository = this.dataStoreRepository.get()
            // The token is read again on every call, so a token changed between fetches is used on
            // the next request.
            val token = dataStoreRepository.getUserToken()
            builder.addAuthorizationHeader(token)
            builder.method = HttpMethod.Get
            val response = HttpStatement(builder, httpClient).execute()
            AppLogger.debug("Get support categories response call = ${response.request.call}")
            // Only exactly 200 counts as success. A 201 or 204, or any other status returned
            // without an exception, becomes ErrorState(UnknownError).
            when (response.status) {
                HttpStatusCode.OK -> {
                    // If the body cannot be decoded, the exception goes to the
                    // SerializationException or JsonConvertException branch below, not the
                    // catch-all.
                    val requestDto = response.body<GetSupportCategoriesResponseDto>()
                    // An empty category list still gives a SuccessResult holding an empty list,
                    // not an error.
                    val dataList = requestDto.supportCategoryDtos.map { it.toUiModel() }
                    SuccessResult(dataList)
                }

                else -> {
                    ErrorState(UnknownError)
                }
            }
        } catch (exception: UnresolvedAddressException) {
            // Both UnresolvedAddressException and UnknownHostException mean the host could not be
            // reached by name or address, and both map to NetworkError.
            AppLogger.error("Get support categories UnresolvedAddressException:")
            exception.printStackTrace()
            ErrorState(NetworkError)
        } catch (exception: UnknownHostException) {
            AppLogger.error("Get support categories UnknownHostException:")
            exception.printStackTrace()
            ErrorState(NetworkError)
        } catch (exception: ConnectTimeoutException) {
            // Connect, whole-request and socket timeouts each map to their own error, so the UI
            // can tell them apart.
            AppLogger.error("Get support categories ConnectTimeoutException:")
            exception.printStackTrace()
            ErrorState(ConnectTimeoutError)
        } catch (exception: HttpRequestTimeoutException) {
            AppLogger.error("Get support categories HttpRequestTimeoutException:")
            exception.printStackTrace()
            ErrorState(RequestTimeoutError)
        } catch (exception: SocketTimeoutException) {
            AppLogger.error("Get support categories SocketTimeoutException:")
            exception.printStackTrace()
            ErrorState(TimeoutError)
        } catch (exception: RedirectResponseException) {
            AppLogger.error("Get support categories RedirectResponseException:")
            exception.printStackTrace()
            ErrorState(RedirectError)
        } catch (exception: ClientRequestException) {
            // logs the failure and yields the status of the rejected response
            when (AppLogger.logErrorAndGetStatus("Get support categories ClientRequestException:", exception)) {
                // A 401 maps to UnauthorizedError and a 403 to ForbiddenError. Any other client
                // status, such as 404, falls through to ClientError.
                HttpStatusCode.Unauthorized -> {
                    ErrorState(UnauthorizedError)
                }

                HttpStatusCode.Forbidden -> {
                    ErrorState(ForbiddenError)
                }

                else -> {
                    ErrorState(ClientError)
                }
            }
        } catch (exception: ServerResponseException) {
            // Server responses that raise this exception map to ServerError, kept apart from
            // client-side rejections.
            AppLogger.error("Get support categories ServerResponseException:")
            exception.printStackTrace()
            ErrorState(ServerError)
        } catch (exception: SerializationException) {
            AppLogger.error("Get support categories SerializationException:")
            exception.printStackTrace()
            ErrorState(SerializationError)
        } catch (exception: JsonConvertException) {
            AppLogger.error("Get support categories JsonConvertException:")
            exception.printStackTrace()
            ErrorState(JsonError)
        } catch (exception: SSLHandshakeException) {
            // Handshake failures and certificate path validation failures both map to the same
            // UnknownNetworkError.
            AppLogger.error("Get support categories SSLHandshakeException:")
            exception.printStackTrace()
            ErrorState(UnknownNetworkError)
        } catch (exception: CertPathValidatorException) {
            AppLogger.error("Get support categories CertPathValidatorException:")
            exception.printStackTrace()
            ErrorState(UnknownNetworkError)
        } catch (exception: Exception) {
            // The catch-all also catches CancellationException. ensureActive rethrows when this
            // coroutine has been cancelled, so cancellation spreads to the caller instead of being
            // turned into ErrorState(UnknownError).
            currentCoroutineContext().ensureActive()
            AppLogger.error("Get support categories Exception:")
            exception.printStackTrace()
            ErrorState(UnknownError)
        }
    }
}
