/*
 * Sends the two "mark notifications read" calls to the panel API and turns every outcome into a
 * Result, so exceptions other than cancellation do not escape. Each method gets the lazily
 * provided HttpClient and token store and posts an authenticated request. Only a 200 status counts
 * as success; any other outcome is mapped to an error object from the errors package. The many
 * import aliases point at only a few error types, so several differently named values are the same
 * object; for example, TicketError and UnknownFailure both alias errors.UnknownError. The final
 * Exception handler must stay last, because the first matching catch clause wins.
 */
package app.notifications

import app.logging.AppLogger
import app.catalog.Result
import app.ui5.ComposeHelpers
import app.coredata.UserPrefsRepository
import errors.NetworkError as ChangelogResultError
import errors.RedirectError as ChangelogResultSuccess
import errors.ClientError as ClientErrorB
import errors.SslError as CertificateError
import errors.ConnectTimeoutError
import errors.ConnectTimeoutError as ConnectTimeoutFailure
import errors.JsonConvertError as CoreData
import errors.ClientError as ErrorMessage
import errors.ClientRequestError as GenericClientError
import errors.HttpTimeoutError as HttpTimeoutFailure
import errors.JsonConvertError as JsonFailure
import errors.NetworkError as NetworkUnavailable
import errors.ServerError as ReflectionFactory
import errors.RequestTimeoutError
import errors.RedirectError as ResponseStatus
import errors.SslError as SecurityFailure
import errors.SerializationError
import errors.SerializationError as SerializationFailure
import errors.ServerError
import errors.SocketTimeoutError
import errors.SocketTimeoutError as SocketTimeoutFailure
import errors.UnknownError as TicketError
import errors.ClientRequestError as UnexpectedError
import errors.UnknownError as UnknownFailure
import errors.Unauthorized as UserViewModel
import errors.Unauthorized as WarningClientError
import io.ktor.client.HttpClient
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.statement.request
import io.ktor.http.HttpStatusCode
import io.ktor.serialization.JsonConvertException
import javax.inject.Inject
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.serialization.SerializationException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.nio.channels.UnresolvedAddressException
import java.security.cert.CertPathValidatorException
import javax.net.ssl.SSLHandshakeException

/**
 * Both dependencies are dagger.Lazy, so the client and the preferences repository are created on
 * the first get() call. That call happens inside each try block, so an exception thrown while
 * building them ends in the generic Exception handler.
 */
class NotificationReadRepository @Inject constructor(
    private val httpClient: dagger.Lazy<HttpClient>,
    private val dataStore: dagger.Lazy<UserPrefsRepository>,
) {
    /**
     * Returns Result.Success(Unit) only for a 200 response. Every failure path returns
     * Result.Error with one of the error objects, and only coroutine cancellation is rethrown.
     */
    suspend fun markAsRead(id: String): Result<Unit, ComposeHelpers> {
        return try {
            val client = httpClient.get()

            val response = client.post("https://service.example/api/panel/notifications/read") {
                // A missing token does not stop the call: orEmpty lets the request go out, and a
                // resulting 401 is handled by the ClientRequestException branch.
                bearerAuth(dataStore.get().getUserToken().orEmpty())
                // The id goes into the URL query string rather than a body and is not checked, so
                // a blank id is sent as it is.
                parameter("id", id)
            }
            // The logged URL includes the id query parameter.
            AppLogger.d("Mark Notification as read response call = ${response.request.url}")
            when (response.status) {
                // Any other status that comes back without an exception, such as 204, is reported
                // as TicketError, the same value the generic catch returns.
                HttpStatusCode.OK -> { Result.Success(Unit) }
                else -> Result.Error(TicketError)
            }
        }catch (e: UnresolvedAddressException){
            AppLogger.error("Mark Notification as read UnresolvedAddressException:")
            e.printStackTrace()
            // Unresolved address and unknown host both map to ChangelogResultError, which is the
            // alias of errors.NetworkError.
            Result.Error(ChangelogResultError)
        }catch (e: UnknownHostException){
            AppLogger.error("Mark Notification as read UnknownHostException:")
            e.printStackTrace()
            Result.Error(ChangelogResultError)
        }catch (e: ConnectTimeoutException) {
            AppLogger.error("Mark Notification as read ConnectTimeoutException:")
            e.printStackTrace()
            Result.Error(ConnectTimeoutFailure)
        } catch (e: HttpRequestTimeoutException) {
            AppLogger.error("Mark Notification as read HttpRequestTimeoutException:")
            e.printStackTrace()
            // A Ktor request timeout maps to errors.HttpTimeoutError here, while markAllAsRead
            // maps the same exception to errors.RequestTimeoutError.
            Result.Error(HttpTimeoutFailure)
        } catch (e: SocketTimeoutException) {
            AppLogger.error("Mark Notification as read SocketTimeoutException:")
            e.printStackTrace()
            Result.Error(SocketTimeoutFailure)
        } catch (e: RedirectResponseException) {
            AppLogger.error("Mark Notification as read RedirectResponseException:")
            e.printStackTrace()
            Result.Error(ChangelogResultSuccess)
        } catch (e: ClientRequestException) {
            AppLogger.error("Mark Notification as read ClientRequestException:")
            e.printStackTrace()
            // The status picks the error: 401 gives WarningClientError (errors.Unauthorized), 400
            // gives ClientErrorB (errors.ClientError), and any other client status, such as 404,
            // gives UnexpectedError (errors.ClientRequestError).
            when (e.response.status) {
                HttpStatusCode.Unauthorized -> Result.Error(WarningClientError)
                HttpStatusCode.BadRequest -> Result.Error(ClientErrorB)
                else -> Result.Error(UnexpectedError)
            }
        } catch (e: ServerResponseException) {
            AppLogger.error("Mark Notification as read ServerResponseException:")
            e.printStackTrace()
            Result.Error(ServerError)
        } catch (e: SerializationException) {
            AppLogger.error("Mark Notification as read SerializationException:")
            e.printStackTrace()
            Result.Error(SerializationFailure)
        } catch (e: JsonConvertException) {
            AppLogger.error("Mark Notification as read JsonConvertException:")
            e.printStackTrace()
            Result.Error(JsonFailure)
        } catch (e: SSLHandshakeException) {
            AppLogger.error("Mark Notification as read SSLHandshakeException:")
            e.printStackTrace()
            // Handshake failures and certificate path failures both collapse to CertificateError,
            // the alias of errors.SslError.
            Result.Error(CertificateError)
        } catch (e: CertPathValidatorException) {
            AppLogger.error("Mark Notification as read CertPathValidatorException:")
            e.printStackTrace()
            Result.Error(CertificateError)
        } catch (e: Exception) {
            // Rethrow cancellation instead of reporting it as a failure
            coroutineContext.ensureActive()
            // This point is reached only while the coroutine is still active, so a real failure of
            // a type not matched above is logged and returned as TicketError.
            AppLogger.error("Mark Notification as read Exception:")
            e.printStackTrace()
            Result.Error(TicketError)
        }
    }

    /**
     * Follows the same flow as markAsRead without an id. Despite the different alias names, each
     * branch returns the same error object as its markAsRead counterpart, except the
     * HttpRequestTimeoutException branch.
     */
    suspend fun markAllAsRead(): Result<Unit, ComposeHelpers> {
        return try {
            val client = httpClient.get()
            // The request carries only the bearer token; no id, query parameter or body is sent.
            val response = client.post("https://service.example/api/panel/notifications/read-all") {
                bearerAuth(dataStore.get().getUserToken().orEmpty())
            }
            AppLogger.d("Mark all notifications as read response call = ${response.request.url}")
            when (response.status) {
                HttpStatusCode.OK -> { Result.Success(Unit) }
                else -> Result.Error(UnknownFailure)
            }
        }catch (e: UnresolvedAddressException){
            AppLogger.error("Mark all notifications as read UnresolvedAddressException:")
            e.printStackTrace()
            Result.Error(NetworkUnavailable)
        }catch (e: UnknownHostException){
            AppLogger.error("Mark all notifications as read UnknownHostException:")
            e.printStackTrace()
            Result.Error(NetworkUnavailable)
        }catch (e: ConnectTimeoutException) {
            AppLogger.error("Mark all notifications as read ConnectTimeoutException:")
            e.printStackTrace()
            Result.Error(ConnectTimeoutError)
        } catch (e: HttpRequestTimeoutException) {
            AppLogger.error("Mark all notifications as read HttpRequestTimeoutException:")
            e.printStackTrace()
            // RequestTimeoutError is errors.RequestTimeoutError, imported without an alias, unlike
            // the HttpTimeoutFailure used by markAsRead.
            Result.Error(RequestTimeoutError)
        } catch (e: SocketTimeoutException) {
            AppLogger.error("Mark all notifications as read SocketTimeoutException:")
            e.printStackTrace()
            Result.Error(SocketTimeoutError)
        } catch (e: RedirectResponseException) {
            AppLogger.error("Mark all notifications as read RedirectResponseException:")
            e.printStackTrace()
            Result.Error(ResponseStatus)
        } catch (e: ClientRequestException) {
            AppLogger.error("Mark all notifications as read ClientRequestException:")
            e.printStackTrace()
            when (e.response.status) {
                // A 401 gives UserViewModel, which is errors.Unauthorized, the same object
                // markAsRead returns as WarningClientError. A 400 and other client statuses follow
                // the same mapping as in markAsRead.
                HttpStatusCode.Unauthorized -> Result.Error(UserViewModel)
                HttpStatusCode.BadRequest -> Result.Error(ErrorMessage)
                else -> Result.Error(GenericClientError)
            }
        } catch (e: ServerResponseException) {
            AppLogger.error("Mark all notifications as read ServerResponseException:")
            e.printStackTrace()
            // ReflectionFactory is the alias of errors.ServerError, the same object markAsRead
            // returns directly.
            Result.Error(ReflectionFactory)
        } catch (e: SerializationException) {
            AppLogger.error("Mark all notifications as read SerializationException:")
            e.printStackTrace()
            Result.Error(SerializationError)
        } catch (e: JsonConvertException) {
            AppLogger.error("Mark all notifications as read JsonConvertException:")
            e.printStackTrace()
            // CoreData is the alias of errors.JsonConvertError, shared with JsonFailure in
            // markAsRead.
            Result.Error(CoreData)
        } catch (e: SSLHandshakeException) {
            AppLogger.error("Mark all notifications as read SSLHandshakeException:")
            e.printStackTrace()
            Result.Error(SecurityFailure)
        } catch (e: CertPathValidatorException) {
            AppLogger.error("Mark all notifications as read CertPathValidatorException:")
            e.printStackTrace()
            Result.Error(SecurityFailure)
        } catch (e: Exception) {
            // Rethrow cancellation instead of reporting it as a failure
            coroutineContext.ensureActive()
            AppLogger.error("Mark all notifications as read Exception:")
            e.printStackTrace()
            // Unmatched failures and non-200 statuses both end as UnknownFailure, that is,
            // errors.UnknownError.
            Result.Error(UnknownFailure)
        }
    }
}
