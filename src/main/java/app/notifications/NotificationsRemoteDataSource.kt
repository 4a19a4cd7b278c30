/*
 * Fetches one page of notifications from the backend over Ktor, authenticating with the stored
 * user token, and maps the response DTOs to domain Notification objects. Each outcome comes back
 * as a CommentAction: a SuccessResult holding the mapped list, or an ErrorState whose error value
 * depends on the status or exception type. Coroutine cancellation is the one caught case that is
 * passed on instead of being turned into an ErrorState.
 */
package app.notifications

import app.catalog.ErrorState
import app.catalog.CommentAction
import app.ui5.ComposeHelpers
import notification.Notification
import notifications.toNotification
import app.catalog.SuccessResult
import app.coredata.DataStoreRepository
import dagger.Lazy as DependencyHolder
import errors.ClientRequestError
import errors.ConnectTimeoutError
import errors.HttpTimeoutError as HttpRequestTimeoutError
import errors.JsonConvertError
import errors.NetworkError
import errors.RedirectError as RedirectResponseError
import errors.SerializationError
import errors.ServerError as ServerResponseError
import errors.SocketTimeoutError
import errors.UnknownError as SomethingWentWrongError
import errors.SslError
import errors.TooManyRequests as TooManyRequestsError
import errors.Unauthorized as UnauthorizedError
import notifications.GetNotificationsResponseDto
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
import timber.log.Timber

/**
 * Both dependencies are held lazily, so the HttpClient and the data store are only obtained inside
 * fetchNotifications, when a fetch actually runs.
 */
class NotificationsRemoteDataSource(
    private val httpClient: DependencyHolder<HttpClient>,
    private val doZabaneShoDataStoreRepository: DependencyHolder<DataStoreRepository>
) {
    
    /**
     * The page number is sent as-is as the "page" query parameter and repeated in every log line,
     * so failures can be tied to a page.
     */
    suspend fun fetchNotifications(page: Int): CommentAction<List<Notification>, ComposeHelpers> {
        try {
            val client = httpClient.get()
            val response = client.get {
                url(urlString = "https://backend.example/api/panel/notifications")
                // A null token is replaced with orEmpty() before the header is built, so the
                // request is still sent instead of failing here.
                bearerAuth(doZabaneShoDataStoreRepository.get().getUserToken().orEmpty())
                parameter("page", page)
            }
            Timber.i("Get notifications $page response call = ${response.request.call}")
            // Only 200 counts as success. Any other status that reaches this check, 204 for
            // example, returns the generic error without reading the body.
            if (response.status != HttpStatusCode.OK) {
                return ErrorState(SomethingWentWrongError)
            }
            // The body is decoded and mapped inside the try, so a malformed payload lands in the
            // SerializationException or JsonConvertException branches below.
            return SuccessResult(response.body<GetNotificationsResponseDto>().notificationDtos.map { it.toNotification() })
        } catch (e: UnresolvedAddressException) {
            Timber.e("Get notifications $page UnresolvedAddressException:")
            e.printStackTrace()
            return ErrorState(NetworkError)
        } catch (e: UnknownHostException) {
            Timber.e("Get notifications $page UnknownHostException:")
            e.printStackTrace()
            return ErrorState(NetworkError)
        } catch (e: ConnectTimeoutException) {
            Timber.e("Get notifications $page ConnectTimeoutException:")
            e.printStackTrace()
            return ErrorState(ConnectTimeoutError)
        } catch (e: HttpRequestTimeoutException) {
            Timber.e("Get notifications $page HttpRequestTimeoutException:")
            e.printStackTrace()
            return ErrorState(HttpRequestTimeoutError)
        } catch (e: SocketTimeoutException) {
            Timber.e("Get notifications $page SocketTimeoutException:")
            e.printStackTrace()
            return ErrorState(SocketTimeoutError)
        } catch (e: RedirectResponseException) {
            Timber.e("Get notifications $page RedirectResponseException:")
            e.printStackTrace()
            return ErrorState(RedirectResponseError)
        } catch (e: ClientRequestException) {
            Timber.e(e, "Get notifications $page ClientRequestException:")
            // Within the client-error range, 401 and 429 get their own error values; for example,
            // a 404 falls through to ClientRequestError.
            return when (e.response.status) {
                HttpStatusCode.Unauthorized -> ErrorState(UnauthorizedError)
                HttpStatusCode.TooManyRequests -> ErrorState(TooManyRequestsError)
                else -> ErrorState(ClientRequestError)
            }
        } catch (e: ServerResponseException) {
            Timber.e("Get notifications $page ServerResponseException:")
            e.printStackTrace()
            return ErrorState(ServerResponseError)
        } catch (e: SerializationException) {
            Timber.e("Get notifications $page SerializationException:")
            e.printStackTrace()
            return ErrorState(SerializationError)
        } catch (e: JsonConvertException) {
            Timber.e("Get notifications $page JsonConvertException:")
            e.printStackTrace()
            return ErrorState(JsonConvertError)
        } catch (e: SSLHandshakeException) {
            Timber.e("Get notifications $page SSLHandshakeException:")
            e.printStackTrace()
            return ErrorState(SslError)
        } catch (e: CertPathValidatorException) {
            Timber.e("Get notifications $page CertPathValidatorException:")
            e.printStackTrace()
            return ErrorState(SslError)
        } catch (e: Exception) {
            // Rethrows if the coroutine was cancelled
            coroutineContext.ensureActive()
            // Reaching this line means the coroutine is still active, so the failure is reported
            // as the generic error.
            Timber.e("Get notifications $page Exception:")
            e.printStackTrace()
            return ErrorState(SomethingWentWrongError)
        }
    }
}
