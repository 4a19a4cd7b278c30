/*
 * Fetches one page of a filtered cartoon search from a remote API and turns the outcome into a
 * SearchResult. The single method builds an authenticated GET request from the page number and
 * filters. It requires an OK status, decodes the body and maps each item to a cartoon, returning
 * SuccessResult. Failures such as DNS errors, timeouts, HTTP status exceptions, TLS errors and
 * decoding errors are each logged and returned as an ErrorState with a matching error object.
 * Callers therefore get a value, not an exception, and a cancelled coroutine is rethrown rather
 * than reported as an error.
 */
package app.cartoon2

import com.gartafen.dozabanesho.core.domain.models.CartoonType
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
import app.catalog.ErrorState
import app.catalog.SuccessResult
import app.catalog.SearchResult
import app.catalog.Language
import app.catalog.Accent
import app.catalog.Age
import app.catalog.Year
import app.catalog.Category
import app.catalog.SortByItem
import app.catalog.SubtitleItem
import app.coredata.DataStoreRepository
import errors.ClientRequestError
import errors.ClientAuthError as ClientRequestStatusError
import errors.ConnectTimeoutError
import errors.JsonConvertError
import errors.NetworkError
import errors.RedirectError as RedirectResponseError
import errors.RequestTimeoutError
import errors.SerializationError
import errors.ServerError as ServerResponseError
import errors.SocketTimeoutError
import errors.SslError
import errors.UnknownError as UnexpectedError
import feature.home.dto.toCartoon
import timber.log.Timber
import search.remote.dto.SearchCartoonsResponseDto

/**
 * Both dependencies are dagger.Lazy, so the HTTP client and the data store repository are resolved
 * only when a search first calls get(), and later calls reuse that instance.
 */
class CartoonSearchService(
    private val httpClient: dagger.Lazy<HttpClient>,
    private val doZabaneShoDataStoreRepository: dagger.Lazy<DataStoreRepository>,
) {
    /**
     * The nullable filters are optional. Type, sort and subtitle are always sent.
     */
    suspend fun searchCartoons(
        page: Int, 
        cartoonType: CartoonType, 
        sortByItem: SortByItem, 
        searchedQuery: String?, 
        category: Category?, 
        language: Language?, 
        accent: Accent?, 
        age: Age?, 
        year: Year?, 
        subtitle: SubtitleItem, 
    ): SearchResult {
        return try {
            // Resolving the client inside the try means that an exception while building it is
            // also caught and returned as an ErrorState.
            val httpClient = httpClient.get()
            val httpResponse = httpClient.get(urlString = "https://cartoons.example/api/search") {
                // A null token is turned into an empty one by orEmpty, so the Authorization header
                // is still added instead of being left off.
                bearerAuth(doZabaneShoDataStoreRepository.get().getUserToken().orEmpty())
                parameter("page", page)
                parameter("type", cartoonType.id)
                parameter("sort", sortByItem.id)
                // Ktor's parameter skips null values, so every filter left null is left out of the
                // query string. The search text is trimmed first, so "  cat " is sent as "cat".
                parameter("search", searchedQuery?.trim())
                parameter("category", category?.id)
                parameter("language", language?.id)
                parameter("accent", accent?.id)
                parameter("age", age?.id)
                parameter("year", year?.id)
                parameter("has_subtitle", subtitle.id)
            }
            Timber.d(
                "Search cartoons page $page response call = " +
                        "${httpResponse.request.call}"
            )

            // Any status other than 200, including another 2xx code such as 204, ends here as
            // UnexpectedError before the body is read.
            if (httpResponse.status != HttpStatusCode.OK) {
                return ErrorState(UnexpectedError)
            }

            val searchCartoonsResponseDto =
                httpResponse.body<SearchCartoonsResponseDto>()
            // Item order is kept, and an empty item list still gives a SuccessResult with no
            // cartoons.
            val cartoonDtoList = searchCartoonsResponseDto.cartoonDtos.map { cartoonDto ->
                cartoonDto.toCartoon()
            }
            SuccessResult(cartoonDtoList)
        } catch (e: UnresolvedAddressException) {
            // Each catch maps one failure class to its own error. These specific catches must stay
            // ahead of the final Exception catch, which would otherwise absorb them.
            Timber.e("Search cartoons page $page UnresolvedAddressException:")
            e.printStackTrace()
            ErrorState(NetworkError)
        } catch (e: UnknownHostException) {
            // A host-name lookup failure from the JDK gives the same NetworkError as the
            // unresolved address case above.
            Timber.e("Search cartoons page $page UnknownHostException:")
            e.printStackTrace()
            ErrorState(NetworkError)
        } catch (e: ConnectTimeoutException) {
            Timber.e("Search cartoons page $page ConnectTimeoutException:")
            e.printStackTrace()
            ErrorState(ConnectTimeoutError)
        } catch (e: HttpRequestTimeoutException) {
            Timber.e("Search cartoons page $page HttpRequestTimeoutException:")
            e.printStackTrace()
            ErrorState(RequestTimeoutError)
        } catch (e: java.net.SocketTimeoutException) {
            Timber.e("Search cartoons page $page SocketTimeoutException:")
            e.printStackTrace()
            ErrorState(SocketTimeoutError)
        } catch (e: RedirectResponseException) {
            Timber.e("Search cartoons page $page RedirectResponseException:")
            e.printStackTrace()
            ErrorState(RedirectResponseError)
        } catch (e: ClientRequestException) {
            Timber.e("Search cartoons page $page ClientRequestException:")
            e.printStackTrace()
            // One client error status gets its own error, all others share one
            when (e.response.status) {
                // For example, a 401 gives the auth error, while a 403 or 404 falls through to
                // ClientRequestError.
                HttpStatusCode.Unauthorized -> ErrorState(ClientRequestStatusError)
                else -> ErrorState(ClientRequestError)
            }
        } catch (e: ServerResponseException) {
            Timber.e("Search cartoons page $page ServerResponseException:")
            e.printStackTrace()
            ErrorState(ServerResponseError)
        } catch (e: SerializationException) {
            Timber.e("Search cartoons page $page SerializationException:")
            e.printStackTrace()
            ErrorState(SerializationError)
        } catch (e: JsonConvertException) {
            Timber.e("Search cartoons page $page JsonConvertException:")
            e.printStackTrace()
            ErrorState(JsonConvertError)
        } catch (e: SSLHandshakeException) {
            Timber.e("Search cartoons page $page SSLHandshakeException:")
            e.printStackTrace()
            ErrorState(SslError)
        } catch (e: CertPathValidatorException) {
            // A failed certificate-path check is reported as the same SslError as a failed
            // handshake.
            Timber.e("Search cartoons page $page CertPathValidatorException:")
            e.printStackTrace()
            ErrorState(SslError)
        } catch (e: Exception) {
            // Rethrows if the coroutine was cancelled
            coroutineContext.ensureActive()
            // Reaching this log means the coroutine is still active, so only real failures, not a
            // cancellation, become UnexpectedError.
            Timber.e("Search cartoons page $page Exception:")
            e.printStackTrace()
            ErrorState(UnexpectedError)
        }
    }
}
