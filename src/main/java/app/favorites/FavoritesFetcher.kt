/*
 * Fetches one page of the signed-in user's bookmarked cartoons over HTTP and returns either a
 * SuccessResult holding mapped user models or an ErrorState naming the failure. The HTTP client
 * and data store are resolved lazily on each call, the token is read inside the request builder,
 * and the response is decoded and mapped only on HTTP 200. Every failure, including many distinct
 * transport, TLS, status and decoding exceptions, is logged with the page number and turned into
 * an ErrorState rather than thrown, except coroutine cancellation.
 */
package app.favorites

import app.logging.AppLogger
import app.catalog.Child
import app.catalog.ErrorState
import app.catalog.CommentAction as Outcome
import app.catalog.SuccessResult
import app.catalog.Cartoon as UserModelDto
import app.coredata.DataStoreRepository
import favorites.remote.GetFavoritesResponseDto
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
import javax.net.ssl.SSLHandshakeException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.serialization.SerializationException
import mappers.toUserModel
import errors.ClientRequestError as ClientAuthError
import errors.Unauthorized as ClientError
import errors.TooManyRequests as ComposerEmptySlot
import errors.ConnectTimeoutError as ConnectionTimeoutError
import errors.SocketTimeoutError as FetchHandler
import errors.ServerError as MatchFilter
import app.ui5.ComposeHelpers as NetworkError
import errors.NetworkError as NoConnectionError
import errors.JsonConvertError as ParseError
import errors.RedirectError as RedirectError
import errors.HttpTimeoutError as RequestTimeoutError
import errors.SslError as SecurityError
import errors.SerializationError as SerializationError
import errors.UnknownError as UnknownError

/**
 * Both dependencies are dagger.Lazy, so neither the client nor the repository is created until the
 * first fetch calls get(), and later calls reuse the same instance.
 */
class FavoritesFetcher(
    private val httpClient: dagger.Lazy<HttpClient>,
    private val dataStoreRepository: dagger.Lazy<DataStoreRepository>,
) {
    suspend fun getFavoriteCartoons(
        page: Int,
        selectedChild: Child?
    ): Outcome<List<UserModelDto>, NetworkError> {
        // The try is an expression: each catch branch's final ErrorState becomes the return value,
        // while the success branch and the client-error branch return explicitly.
        return try {
            val response = httpClient.get().get {
                url("https://app.example/api/panel/bookmarks")
                // The token is read per request, so a token changed between calls is picked up; a
                // null token still sends a bearer header rather than omitting it.
                val token = dataStoreRepository.get().getUserToken()
                bearerAuth(token.orEmpty())
                parameter("page", page)
                // Ktor's parameter skips null values, so with no selected child the query carries
                // only page, while a child with id 7 on page 2 gives page=2&profile_id=7.
                parameter("profile_id", selectedChild?.id)
            }
            AppLogger.d("Get favorite cartoons page $page response call = ${response.request.call}")
            // Only an exact 200 counts as success; any other status that reaches this point
            // without an exception, such as 204, becomes UnknownError.
            when (response.status) {
                HttpStatusCode.OK -> {
                    val getFavoritesResponse: GetFavoritesResponseDto =
                        response.body<GetFavoritesResponseDto>()

                    return SuccessResult(
                        data = getFavoritesResponse.cartoonDtos?.map {
                            it.toUserModel()
                        } ?: emptyList()
                    )
                }

                else -> {
                    ErrorState(error = UnknownError)
                }
            }

        } catch (e: UnresolvedAddressException) {
            // Both unresolved-address and unknown-host failures map to the same NoConnectionError,
            // so callers cannot tell them apart.
            AppLogger.error("Get favorite cartoons page $page UnresolvedAddressException:")
            e.printStackTrace()
            ErrorState(error = NoConnectionError)
        } catch (e: UnknownHostException) {
            AppLogger.error("Get favorite cartoons page $page UnknownHostException:")
            e.printStackTrace()
            ErrorState(error = NoConnectionError)
        } catch (e: ConnectTimeoutException) {
            AppLogger.error("Get favorite cartoons page $page ConnectTimeoutException:")
            e.printStackTrace()
            ErrorState(error = ConnectionTimeoutError)
        } catch (e: HttpRequestTimeoutException) {
            AppLogger.error("Get favorite cartoons page $page HttpRequestTimeoutException:")
            e.printStackTrace()
            ErrorState(error = RequestTimeoutError)
        } catch (e: SocketTimeoutException) {
            AppLogger.error("Get favorite cartoons page $page SocketTimeoutException:")
            e.printStackTrace()
            ErrorState(error = FetchHandler)
        } catch (e: RedirectResponseException) {
            AppLogger.error("Get favorite cartoons page $page RedirectResponseException:")
            e.printStackTrace()
            ErrorState(error = RedirectError)
        } catch (e: ClientRequestException) {
            AppLogger.error("Get favorite cartoons page $page ClientRequestException:")
            e.printStackTrace()
            // Within client errors, 401 maps to ClientError and 429 to ComposerEmptySlot; any
            // other status falls back to ClientAuthError.
            return when (e.response.status) {
                HttpStatusCode.Unauthorized -> ErrorState(error = ClientError)
                HttpStatusCode.TooManyRequests -> ErrorState(error = ComposerEmptySlot)
                else -> ErrorState(error = ClientAuthError)
            }

        } catch (e: ServerResponseException) {
            AppLogger.error("Get favorite cartoons page $page ServerResponseException:")
            e.printStackTrace()
            ErrorState(error = MatchFilter)
        } catch (e: SerializationException) {
            AppLogger.error("Get favorite cartoons page $page SerializationException:")
            e.printStackTrace()
            ErrorState(error = SerializationError)
        } catch (e: JsonConvertException) {
            AppLogger.error("Get favorite cartoons page $page JsonConvertException:")
            e.printStackTrace()
            ErrorState(error = ParseError)
        } catch (e: SSLHandshakeException) {
            AppLogger.error("Get favorite cartoons page $page SSLHandshakeException:")
            e.printStackTrace()
            ErrorState(error = SecurityError)
        } catch (e: CertPathValidatorException) {
            AppLogger.error("Get favorite cartoons page $page CertPathValidatorException:")
            e.printStackTrace()
            ErrorState(error = SecurityError)
        } catch (e: Exception) {
            // Rethrow if the coroutine was cancelled instead of reporting an error
            coroutineContext.ensureActive()
            // Anything not matched by the specific catches above ends here as UnknownError, after
            // the cancellation check has had a chance to rethrow.
            AppLogger.error("Get favorite cartoons page $page Exception:")
            e.printStackTrace()
            ErrorState(error = UnknownError)
        }
    }

}
