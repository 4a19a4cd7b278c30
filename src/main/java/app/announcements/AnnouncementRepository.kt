/*
 * Fetches the announcement list over HTTP with the stored user token and returns every outcome as
 * a CommentAction value rather than letting the caller handle network or parsing exceptions. The
 * HTTP client and the preferences repository are injected through dagger Lazy, so neither is built
 * until the first fetch calls get(). A 200 response is decoded into a DTO whose entries are mapped
 * with toCacheModel into a SuccessResult. Any other status, and each caught exception, becomes an
 * ErrorState holding a specific error object, while coroutine cancellation is rethrown.
 */
package app.announcements

import announcements.data.remote.GetAnnouncementsResponseDto
import errors.ClientAuthError
import errors.ClientError
import errors.ConnectTimeoutError
import errors.JsonConvertError as JsonError
import errors.NetworkError
import errors.RedirectError
import errors.RequestTimeoutError
import errors.SerializationError
import errors.ServerError
import errors.SocketTimeoutError
import errors.SslError
import errors.UnknownError
import app.catalog.ErrorState
import app.catalog.CommentAction
import app.ui5.ComposeHelpers
import announcements.Announcement
import announcements.data.remote.toCacheModel
import app.network.addAuthorizationHeader
import app.catalog.SuccessResult
import app.coredata.UserPrefsRepository
import app.logging.AppLogger
import dagger.Lazy
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.get
import io.ktor.client.statement.request
import io.ktor.http.HttpStatusCode
import io.ktor.serialization.JsonConvertException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.nio.channels.UnresolvedAddressException
import java.security.cert.CertPathValidatorException
import javax.inject.Inject
import javax.net.ssl.SSLHandshakeException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.serialization.SerializationException

class AnnouncementRepository @Inject constructor(
    private val httpClient: Lazy<HttpClient>,
    private val dataStoreRepository: Lazy<UserPrefsRepository>
) {
    /**
     * Returns either SuccessResult with the mapped list or ErrorState; it throws only on
     * cancellation or on Throwables outside Exception.
     */
    suspend fun fetchAnnouncements(): CommentAction<List<Announcement>, ComposeHelpers> {
        try {
            val client = httpClient.get()
            val response = client.get("https://noticeboard.example/api/panel/notices") {
                // The token is read again on every call, so a changed token takes effect on the
                // next fetch.
                addAuthorizationHeader(dataStoreRepository.get().getUserToken())
            }
            AppLogger.logger.debug("Get announcements response call = ${response.request.call}")

            // Only exactly 200 counts as success; for example 204 or a 3xx that reaches here
            // returns UnknownError. The Redirect, Client and Server exception branches below fire
            // only when the client validates responses (Ktor expectSuccess); otherwise those
            // statuses also land in this else.
            return when (response.status) {
                HttpStatusCode.OK -> {
                    // Deserialization happens here, so a malformed body throws
                    // JsonConvertException or SerializationException, which the catches below map
                    // to their own errors.
                    val result: GetAnnouncementsResponseDto = response.body()
                    SuccessResult(result.announcementDtos.map { it.toCacheModel() })
                }
                else -> {
                    ErrorState(UnknownError)
                }
            }
        } catch (e: UnresolvedAddressException) {
            // Unresolved and unknown hosts both map to NetworkError, so callers cannot tell them
            // apart.
            AppLogger.logger.error("Get announcements UnresolvedAddressException:")
            e.printStackTrace()
            return ErrorState(NetworkError)
        } catch (e: UnknownHostException) {
            AppLogger.logger.error("Get announcements UnknownHostException:")
            e.printStackTrace()
            return ErrorState(NetworkError)
        } catch (e: ConnectTimeoutException) {
            AppLogger.logger.error("Get announcements ConnectTimeoutException:")
            e.printStackTrace()
            return ErrorState(ConnectTimeoutError)
        } catch (e: HttpRequestTimeoutException) {
            AppLogger.logger.error("Get announcements HttpRequestTimeoutException:")
            e.printStackTrace()
            return ErrorState(RequestTimeoutError)
        } catch (e: SocketTimeoutException) {
            AppLogger.logger.error("Get announcements SocketTimeoutException:")
            e.printStackTrace()
            return ErrorState(SocketTimeoutError)
        } catch (e: RedirectResponseException) {
            AppLogger.logger.error("Get announcements RedirectResponseException:")
            e.printStackTrace()
            return ErrorState(RedirectError)
        } catch (e: ClientRequestException) {
            AppLogger.logger.error("Get announcements ClientRequestException:", e)
            // Splits 4xx by status: 401 gives ClientAuthError, while others such as 403 or 404
            // give ClientError. Unlike the other branches, this one passes the exception to the
            // logger instead of calling printStackTrace.
            return when (e.response.status) {
                HttpStatusCode.Unauthorized -> ErrorState(ClientAuthError)
                else -> ErrorState(ClientError)
            }
        } catch (e: ServerResponseException) {
            AppLogger.logger.error("Get announcements ServerResponseException:")
            e.printStackTrace()
            return ErrorState(ServerError)
        } catch (e: SerializationException) {
            AppLogger.logger.error("Get announcements SerializationException:")
            e.printStackTrace()
            return ErrorState(SerializationError)
        } catch (e: JsonConvertException) {
            AppLogger.logger.error("Get announcements JsonConvertException:")
            e.printStackTrace()
            return ErrorState(JsonError)
        } catch (e: SSLHandshakeException) {
            AppLogger.logger.error("Get announcements SSLHandshakeException:")
            e.printStackTrace()
            // Handshake failures and certificate path failures both collapse into SslError.
            return ErrorState(SslError)
        } catch (e: CertPathValidatorException) {
            AppLogger.logger.error("Get announcements CertPathValidatorException:")
            e.printStackTrace()
            return ErrorState(SslError)
        } catch (e: Exception) {
            // Rethrow cancellation instead of reporting it as an error
            coroutineContext.ensureActive()
            // Reached only while the coroutine is still active, so the exception is a real failure
            // and not a cancellation.
            AppLogger.logger.error("Get announcements Exception:")
            e.printStackTrace()
            // Any exception not matched above, for example an IllegalStateException, gives the
            // same UnknownError as a non-200 status.
            return ErrorState(UnknownError)
        }
    }
}
