/*
 * Fetches the home screen data with one authenticated GET request and returns either a
 * SuccessResult holding the mapped HomeData or an ErrorState naming a failure category. The HTTP
 * client and the preferences repository come from providers that are resolved inside each call,
 * and the user token is read before the request is sent. Network, timeout, HTTP status, parsing
 * and TLS exceptions each map to their own error value in the catch chain. Anything else falls to
 * a final generic catch that first checks for coroutine cancellation.
 */
package app.home.remote

import app.catalog.CommentAction
import app.catalog.ErrorState
import app.catalog.SuccessResult
import app.coredata.UserPrefsRepository
import app.ui5.ComposeHelpers
import errors.ClientAuthError
import errors.ClientError
import errors.ClientRequestError
import errors.ConnectTimeoutError
import errors.HttpTimeoutError
import errors.JsonConvertError
import errors.NetworkError
import errors.RedirectError
import errors.SerializationError
import errors.ServerError
import errors.SocketTimeoutError
import errors.SslError
import errors.UnknownError
import app.logging.AppLogger
import feature.home.dto.HomeDataDto
import feature.home.dto.toHomeData
import home2.HomeData
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.get
import io.ktor.client.statement.request
import io.ktor.http.HttpStatusCode
import io.ktor.serialization.JsonConvertException
import javax.inject.Provider
import kotlinx.coroutines.ensureActive
import kotlinx.serialization.SerializationException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.nio.channels.UnresolvedAddressException
import java.security.cert.CertPathValidatorException
import javax.net.ssl.SSLHandshakeException
import kotlin.coroutines.coroutineContext

/**
 * Both dependencies are held as providers, so nothing is resolved when the class is built; each
 * fetch obtains them at call time.
 */
class HomeRemoteDataSource(val httpClient: Provider<HttpClient>, val dataStoreRepository: Provider<UserPrefsRepository>) {
    /**
     * Callers get failures as values rather than exceptions, except cancellation, which the last
     * catch lets escape.
     */
    suspend fun fetchHomeData(): CommentAction<HomeData, ComposeHelpers> {
        return try {
            val client = httpClient.get()
            val response = client.get("https://api.example/api/home") {
                // A null token does not stop the request; orEmpty() still sends a bearer header,
                // just with an empty value.
                bearerAuth(dataStoreRepository.get().getUserToken().orEmpty())
            }
            AppLogger.logger.debug("Get home data response call = ${response.request.call}")

            // Only an exact 200 counts as success; a 201 or 204, for example, falls to the else
            // branch and becomes ErrorState(UnknownError).
            when {
                response.status == HttpStatusCode.OK -> {
                    // If the body comes back null or malformed, this throws and the handlers
                    // below turn it into an ErrorState.
                    val homeDataDto = response.body<HomeDataDto>()
                    // The DTO is converted to the domain model here, so callers never see
                    // HomeDataDto.
                    val homeData: HomeData = homeDataDto.toHomeData()
                    SuccessResult(homeData)
                }
                else -> {
                    ErrorState(UnknownError)
                }
            }
        } catch (e: UnresolvedAddressException) {
            AppLogger.logger.error("Get home data UnresolvedAddressException:")
            e.printStackTrace()
            ErrorState(NetworkError)
        } catch (e: UnknownHostException) {
            AppLogger.logger.error("Get home data UnknownHostException:")
            e.printStackTrace()
            ErrorState(NetworkError)
        }  catch (e: ConnectTimeoutException) {
            AppLogger.logger.error("Get home data ConnectTimeoutException:")
            e.printStackTrace()
            ErrorState(ConnectTimeoutError)
        } catch (e: HttpRequestTimeoutException) {
            AppLogger.logger.error("Get home data HttpRequestTimeoutException:")
            e.printStackTrace()
            ErrorState(HttpTimeoutError)
        } catch (e: SocketTimeoutException) {
            AppLogger.logger.error("Get home data SocketTimeoutException:")
            e.printStackTrace()
            ErrorState(SocketTimeoutError)
        } catch (e: RedirectResponseException) {
            AppLogger.logger.error("Get home data RedirectResponseException:")
            e.printStackTrace()
            ErrorState(RedirectError)
        } catch (e:ClientRequestException) {
            AppLogger.logger.error("Get home data ClientRequestException:")
            e.printStackTrace()
            ErrorState(
                when (e.response.status) {
                    HttpStatusCode.BadRequest -> ClientRequestError
                    HttpStatusCode.Unauthorized -> ClientAuthError
                    else -> ClientError
                }
            )
        }  catch (e:ServerResponseException) {
            AppLogger.logger.error("Get home data ServerResponseException:")
            e.printStackTrace()
            ErrorState(ServerError)
        } catch (e: SerializationException) {
            AppLogger.logger.error("Get home data SerializationException:")
            e.printStackTrace()
            ErrorState(SerializationError)
        } catch (e: JsonConvertException) {
            AppLogger.logger.error("Get home data JsonConvertException:")
            e.printStackTrace()
            ErrorState(JsonConvertError)
        } catch (e: SSLHandshakeException) {
            AppLogger.logger.error("Get home data SSLHandshakeException:")
            e.printStackTrace()
            ErrorState(SslError)  // Handle SSL handshake issues
        } catch (e: CertPathValidatorException) {
            AppLogger.logger.error("Get home data CertPathValidatorException:")
            e.printStackTrace()
            ErrorState(SslError)  // Handle certificate validation issues
        }  catch (e: Exception) {
            // Because CancellationException is also an Exception, this check rethrows it when the
            // coroutine has been cancelled, so a cancelled fetch ends as cancellation instead of
            // becoming an UnknownError result.
            coroutineContext.ensureActive()
            AppLogger.logger.error("Get home data Exception:")
            e.printStackTrace()
            ErrorState(UnknownError)
        }
    }
}
