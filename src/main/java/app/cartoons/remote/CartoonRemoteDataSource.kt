package app.cartoons.remote

import app.catalog.CatalogCallResult
import app.catalog.ErrorState
import app.catalog.ErrorType
import app.catalog.MediaItem
import app.catalog.SuccessResult
import app.coredata.UserPrefsRepository
import app.data.cartoons.GetCartoonsFilteredByLanguageResponseDto
import app.data.cartoons.toMediaItem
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
 * Wraps the language-filtered search call and turns every failure into an ErrorState, so callers
 * never see an exception except cancellation.
 */
class CartoonRemoteDataSource(
    private val httpClient: Provider<HttpClient>,
    private val doZabaneShoDataStoreRepository: Provider<UserPrefsRepository>
) {

    /**
     * page and language go out unchanged as query parameters; no range or empty-string check is
     * made here.
     */
    suspend fun fetchCartoonsByLanguage(
        page: Int,
        language: String
    ): CatalogCallResult<List<MediaItem>?> {
        try {
            // Both providers are resolved on every call, so each fetch uses whatever client and
            // user token they supply at that moment.
            val call = httpClient.get().get {
                url("https://api.example/api/search")
                bearerAuth(doZabaneShoDataStoreRepository.get().getUserToken())
                parameter("page", page)
                parameter("language", language)
            }
            Timber.d("Get cartoons filtered by language page $page response call = ${call.request.call}")
            // Only an exact 200 counts as success; any other status that reaches this point,
            // including other 2xx codes, is reported as UNKNOWN.
            if (call.status == HttpStatusCode.OK) {
                val result: GetCartoonsFilteredByLanguageResponseDto = call.body()
                // On this path the data is never null; an empty cartoonDtos list yields an empty
                // list, not an error.
                return SuccessResult(data = result.cartoonDtos.map { it.toMediaItem() })
            } else {
                return ErrorState(ErrorType.UNKNOWN)
            }
        } catch (e: UnresolvedAddressException) {
            Timber.e("Get cartoons filtered by language page $page UnresolvedAddressException:")
            e.printStackTrace()
            return ErrorState(errorType = ErrorType.NO_CONNECTION)
        } catch (e: UnknownHostException) {
            Timber.e("Get cartoons filtered by language page $page UnknownHostException:")
            e.printStackTrace()
            return ErrorState(errorType = ErrorType.NO_CONNECTION)
        } catch (e: ConnectTimeoutException) {
            Timber.e("Get cartoons filtered by language page $page ConnectTimeoutException:")
            e.printStackTrace()
            return ErrorState(errorType = ErrorType.CONNECT_TIMEOUT)
        } catch (e: HttpRequestTimeoutException) {
            Timber.e("Get cartoons filtered by language page $page HttpRequestTimeoutException:")
            e.printStackTrace()
            return ErrorState(errorType = ErrorType.REQUEST_TIMEOUT)
        } catch (e: SocketTimeoutException) {
            Timber.e("Get cartoons filtered by language page $page SocketTimeoutException:")
            e.printStackTrace()
            return ErrorState(errorType = ErrorType.SOCKET_TIMEOUT)
        } catch (e: RedirectResponseException) {
            Timber.e("Get cartoons filtered by language page $page RedirectResponseException:")
            e.printStackTrace()
            return ErrorState(errorType = ErrorType.REDIRECT)
        } catch (e: ClientRequestException) {
            Timber.e(e, "Get cartoons filtered by language page $page ClientRequestException:")
            // A 401 is split out as CLIENT_AUTH so callers can handle an expired or missing token
            // apart from other 4xx failures, which become CLIENT_REQUEST.
            if (e.response.status.value == HttpStatusCode.Unauthorized.value) return ErrorState(errorType = ErrorType.CLIENT_AUTH)
            return ErrorState(errorType = ErrorType.CLIENT_REQUEST)
        } catch (e: ServerResponseException) {
            Timber.e("Get cartoons filtered by language page $page ServerResponseException:")
            e.printStackTrace()
            return ErrorState(errorType = ErrorType.SERVER)
        } catch (e: SerializationException) {
            Timber.e("Get cartoons filtered by language page $page SerializationException:")
            e.printStackTrace()
            return ErrorState(errorType = ErrorType.SERIALIZATION)
        } catch (e: JsonConvertException) {
            Timber.e("Get cartoons filtered by language page $page JsonConvertException:")
            e.printStackTrace()
            return ErrorState(errorType = ErrorType.JSON)
        } catch (e: SSLHandshakeException) {
            Timber.e("Get cartoons filtered by language page $page SSLHandshakeException:")
            e.printStackTrace()
            return ErrorState(errorType = ErrorType.SSL)
        } catch (e: CertPathValidatorException) {
            Timber.e("Get cartoons filtered by language page $page CertPathValidatorException:")
            e.printStackTrace()
            return ErrorState(errorType = ErrorType.SSL)
        } catch (e: Exception) {
            // Rethrows if the coroutine was cancelled instead of reporting it as an error
            currentCoroutineContext().ensureActive()
            Timber.e("Get cartoons filtered by language page $page Exception:")
            e.printStackTrace()
            return ErrorState(errorType = ErrorType.UNKNOWN)
        }
    }
}
