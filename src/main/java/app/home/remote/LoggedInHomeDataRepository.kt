/*
 * Fetches one page of the logged-in user's home data from a remote endpoint and returns every
 * outcome as a LoggedInHomeDataLoadResult instead of letting errors escape. The suspend method
 * sends an authenticated GET with the page number and treats only a 200 status as success. On
 * success it deserializes the body into a DTO and maps it to the model. Each listed network, HTTP,
 * TLS and parsing exception is logged with the page and mapped to a failure state, and a catch-all
 * handles the rest.
 */
package app.home.remote

import app.coredata.UserPrefsRepository
import app.errors.LoggedInHomeDataLoadFailedState
import app.logging.AppLogger
import app.result.LoggedInHomeDataLoadResult
import feature.home.dto.LoggedInHomeDataDto
import feature.home.dto.mapToModel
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
import javax.inject.Provider
import javax.net.ssl.SSLHandshakeException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.serialization.SerializationException

/**
 * Both dependencies are Providers, and get() is called on each one for every fetch.
 */
class LoggedInHomeDataRepository(
    private val httpClient: Provider<HttpClient>,
    private val dataStoreRepository: Provider<UserPrefsRepository>,
) {

    /**
     * Callers branch on SUCCESS or FAILED rather than catching errors. The page value is sent
     * unchanged, with no range check.
     */
    suspend fun fetchLoggedInHomeData(page: Int): LoggedInHomeDataLoadResult {
        try {
            val response = httpClient.get().get("https://app.example/api/home-user-preference") {
                // orEmpty turns a missing token into an empty string, so the request is still sent
                // and any rejection comes from the server.
                bearerAuth(dataStoreRepository.get().getUserToken().orEmpty())
                parameter("page", page)
            }

            AppLogger.i(
                "Get logged in home data page $page response call = ${response.request.call}"
            )

            // Any status other than exactly 200, including other 2xx codes such as 204, becomes
            // DATA_UNDEFINED_ERROR without the body being read.
            if (response.status != HttpStatusCode.OK) {
                return LoggedInHomeDataLoadResult.FAILED(
                    LoggedInHomeDataLoadFailedState.DATA_UNDEFINED_ERROR
                )
            }

            // Deserialization failures thrown here reach the SerializationException and
            // JsonConvertException branches below.
            val dataDto = response.body<LoggedInHomeDataDto>()
            return LoggedInHomeDataLoadResult.SUCCESS(data = dataDto.mapToModel())
        } catch (e: UnresolvedAddressException) {
            AppLogger.e("Get logged in home data page $page UnresolvedAddressException:")
            e.printStackTrace()
            return LoggedInHomeDataLoadResult.FAILED(
                LoggedInHomeDataLoadFailedState.UNKNOWN_HOST_ERROR
            )
        } catch (e: UnknownHostException) {
            // This case returns the same UNKNOWN_HOST_ERROR as the UnresolvedAddressException
            // branch above.
            AppLogger.e("Get logged in home data page $page UnknownHostException:")
            e.printStackTrace()
            return LoggedInHomeDataLoadResult.FAILED(
                LoggedInHomeDataLoadFailedState.UNKNOWN_HOST_ERROR
            )
        } catch (e: ConnectTimeoutException) {
            AppLogger.e("Get logged in home data page $page ConnectTimeoutException:")
            e.printStackTrace()
            return LoggedInHomeDataLoadResult.FAILED(
                LoggedInHomeDataLoadFailedState.TIMEOUT_ERROR
            )
        } catch (e: HttpRequestTimeoutException) {
            AppLogger.e("Get logged in home data page $page HttpRequestTimeoutException:")
            e.printStackTrace()
            return LoggedInHomeDataLoadResult.FAILED(
                LoggedInHomeDataLoadFailedState.NO_INTERNET_CONNECTION_ERROR
            )
        } catch (e: SocketTimeoutException) {
            AppLogger.e("Get logged in home data page $page SocketTimeoutException:")
            e.printStackTrace()
            return LoggedInHomeDataLoadResult.FAILED(
                LoggedInHomeDataLoadFailedState.CONNECTION_ERROR
            )
        } catch (e: RedirectResponseException) {
            AppLogger.e("Get logged in home data page $page RedirectResponseException:")
            e.printStackTrace()
            return LoggedInHomeDataLoadResult.FAILED(
                LoggedInHomeDataLoadFailedState.INTERNET_SERVICE_ERROR
            )
        } catch (e: ClientRequestException) {
            AppLogger.e("Get logged in home data page $page ClientRequestException:")
            e.printStackTrace()
            // Only 401 and 429 have their own states. For example, a 401 on page 2 logs "page 2
            // ClientRequestException" and returns FAILED(UNAUTHORIZED_ERROR), while a 404 falls
            // through to CLIENT_REQUEST_ERROR.
            return when (e.response.status) {
                HttpStatusCode.Unauthorized -> LoggedInHomeDataLoadResult.FAILED(
                    LoggedInHomeDataLoadFailedState.UNAUTHORIZED_ERROR
                )
                HttpStatusCode.TooManyRequests -> LoggedInHomeDataLoadResult.FAILED(
                    LoggedInHomeDataLoadFailedState.TOO_MANY_REQUESTS_ERROR
                )
                else -> LoggedInHomeDataLoadResult.FAILED(
                    LoggedInHomeDataLoadFailedState.CLIENT_REQUEST_ERROR
                )
            }
        } catch (e: ServerResponseException) {
            AppLogger.e("Get logged in home data page $page ServerResponseException:")
            e.printStackTrace()
            return LoggedInHomeDataLoadResult.FAILED(
                LoggedInHomeDataLoadFailedState.INTERNET_COMMUNICATION_ERROR
            )
        } catch (e: SerializationException) {
            AppLogger.e("Get logged in home data page $page SerializationException:")
            e.printStackTrace()
            return LoggedInHomeDataLoadResult.FAILED(
                LoggedInHomeDataLoadFailedState.INTERNET_DATA_FORMATTING_ERROR
            )
        } catch (e: JsonConvertException) {
            AppLogger.e("Get logged in home data page $page JsonConvertException:")
            e.printStackTrace()
            return LoggedInHomeDataLoadResult.FAILED(
                LoggedInHomeDataLoadFailedState.DATA_CONVERSION_ERROR
            )
        } catch (e: SSLHandshakeException) {
            AppLogger.e("Get logged in home data page $page SSLHandshakeException:")
            e.printStackTrace()
            return LoggedInHomeDataLoadResult.FAILED(
                LoggedInHomeDataLoadFailedState.SECURE_CONNECTION_ERROR
            )
        } catch (e: CertPathValidatorException) {
            // Certificate path failures return the same SECURE_CONNECTION_ERROR as handshake
            // failures, so callers cannot tell the two apart.
            AppLogger.e("Get logged in home data page $page CertPathValidatorException:")
            e.printStackTrace()
            return LoggedInHomeDataLoadResult.FAILED(
                LoggedInHomeDataLoadFailedState.SECURE_CONNECTION_ERROR
            )
        } catch (e: Exception) {
            // Rethrow cancellation instead of reporting it as a failure
            coroutineContext.ensureActive()
            // The catch-all must stay the last clause, because Kotlin uses the first matching
            // catch. The cancellation check above runs before this log line, so a cancelled fetch
            // is never logged or returned as FAILED.
            AppLogger.e("Get logged in home data page $page Exception:")
            e.printStackTrace()
            return LoggedInHomeDataLoadResult.FAILED(
                LoggedInHomeDataLoadFailedState.DATA_UNDEFINED_ERROR
            )
        }
    }
}
