package app.changelog.remote

import app.catalog.CommentAction
import app.catalog.ErrorState
import app.catalog.SuccessResult
import app.changelog3.AppChangelog
import app.chat.model.AppChangelogDto
import app.chat.model.GetAppChangelogResponseDto
import app.coredata.UserPrefsRepository
import app.logging.AppLogger
import app.ui5.ComposeHelpers
import errors.ClientAuthError
import errors.ClientError
import errors.ConnectTimeoutError
import errors.JsonConvertError
import errors.NetworkError
import errors.RedirectError
import errors.RequestTimeoutError
import errors.SerializationError
import errors.ServerError
import errors.SslError
import errors.TimeoutError
import errors.UnknownError
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.get
import io.ktor.http.HttpStatusCode
import io.ktor.serialization.JsonConvertException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.nio.channels.UnresolvedAddressException
import java.security.cert.CertPathValidatorException
import javax.inject.Provider
import javax.net.ssl.SSLHandshakeException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.serialization.SerializationException

/**
 * The client and preferences store are injected as Providers and resolved on each call to
 * fetchAppChangelog, not once at construction.
 */
class AppChangelogRepository(
    val httpClient: Provider<HttpClient>,
    val dataStoreRepository: Provider<UserPrefsRepository>,
) {

    suspend fun fetchAppChangelog(): CommentAction<AppChangelog, ComposeHelpers> {
        try {
            val call: HttpClient = httpClient.get()

            // The token may be null; the bearerAuth call below sends it through orEmpty, so the
            // header is still attached in that case.
            val token = dataStoreRepository.get().getUserToken()

            val response = call.get("https://app-server.example/api/page/app-changelog") {
                bearerAuth(token.orEmpty())
            }

            // Only the response headers are logged, never the body or the token.
            AppLogger.logger.debug("Get app changelog response call = ${response.headers}")


            // Only exactly 200 counts as success; for example, a 204 reply falls through to the
            // else branch.
            if (response.status == HttpStatusCode.OK) {
                // A body that does not decode throws, and the catches below map it.
                val getAppChangelogResponseDto: GetAppChangelogResponseDto = response.body()

                // Null title or content in the DTO becomes an empty string rather than failing the
                // whole call.
                return SuccessResult(
                    getAppChangelogResponseDto.appChangelogDto.toDomain()
                )


            } else {
                // Any non-200 status that reaches this point is reported as UnknownError, with no
                // logging.
                return ErrorState(UnknownError)
            }

        } catch (e: UnresolvedAddressException) {

            AppLogger.logger.error("Get app changelog UnresolvedAddressException:")
            e.printStackTrace()
            // An unresolved address and an unknown host both mean the host could not be resolved,
            // so both map to NetworkError.
            return ErrorState(NetworkError)

        } catch (e: UnknownHostException) {

            AppLogger.logger.error("Get app changelog UnknownHostException:")
            e.printStackTrace()
            return ErrorState(NetworkError)

        } catch (e: ConnectTimeoutException) {

            AppLogger.logger.error("Get app changelog ConnectTimeoutException:")
            e.printStackTrace()
            return ErrorState(ConnectTimeoutError)

        } catch (e: HttpRequestTimeoutException) {

            AppLogger.logger.error("Get app changelog HttpRequestTimeoutException:")
            e.printStackTrace()
            return ErrorState(RequestTimeoutError)

        } catch (e: SocketTimeoutException) {

            AppLogger.logger.error("Get app changelog SocketTimeoutException:")
            e.printStackTrace()
            return ErrorState(TimeoutError)

        } catch (e: RedirectResponseException) {

            AppLogger.logger.error("Get app changelog RedirectResponseException:")
            e.printStackTrace()
            return ErrorState(RedirectError)

        } catch (e: ClientRequestException) {

            // The status comes back from the logging helper. For example, a 401 yields
            // ClientAuthError, while a 403 or 404 yields ClientError.
            val status = AppLogger.logErrorAndGetStatus("Get app changelog ClientRequestException:", e)
            return if (status == HttpStatusCode.Unauthorized) {
                ErrorState(ClientAuthError)

            } else {
                ErrorState(ClientError)
            }

        } catch (e: ServerResponseException) {

            AppLogger.logger.error("Get app changelog ServerResponseException:")
            e.printStackTrace()
            return ErrorState(ServerError)

        } catch (e: SerializationException) {

            // Body decoding failures may surface as this exception or as JsonConvertException
            // below, depending on which layer throws, and each has its own error kind.
            AppLogger.logger.error("Get app changelog SerializationException:")
            e.printStackTrace()

            return ErrorState(SerializationError)

        } catch (e: JsonConvertException) {

            AppLogger.logger.error("Get app changelog JsonConvertException:")
            e.printStackTrace()
            return ErrorState(JsonConvertError)

        } catch (e: SSLHandshakeException) {

            AppLogger.logger.error("Get app changelog SSLHandshakeException:")
            e.printStackTrace()
            // Handshake and certificate-path failures are reported alike as SslError.
            return ErrorState(SslError)

        } catch (e: CertPathValidatorException) {

            AppLogger.logger.error("Get app changelog CertPathValidatorException:")
            e.printStackTrace()
            return ErrorState(SslError)

        } catch (e: Exception) {

            // Rethrows if the coroutine was cancelled
            coroutineContext.ensureActive()

            // This catch must stay last; placed earlier, it would take every more specific
            // exception above. CancellationException is also an Exception, so without the
            // ensureActive check a cancelled fetch would be reported here as UnknownError.
            AppLogger.logger.error("Get app changelog Exception:")
            e.printStackTrace()
            return ErrorState(UnknownError)
        }
    }
}

/**
 * Missing title or content becomes an empty string.
 */
private fun AppChangelogDto.toDomain(): AppChangelog = AppChangelog(title = title.orEmpty(), content = content.orEmpty())
