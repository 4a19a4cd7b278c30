/*
 * Fetches the about-app page over HTTP with the stored user token and turns the outcome into a
 * CommentAction: a SuccessResult holding an AboutUs on a 200 reply, or an ErrorState whose error
 * kind comes from the status or from the type of exception thrown. Both dependencies are
 * dagger.Lazy, so the client and the prefs repository are only obtained when getAboutUs runs. Each
 * caught failure is logged before it is mapped.
 */
package app.aboutus2

import aboutus.AboutUs
import aboutus.remote.AboutUsDto
import aboutus.remote.GetAboutUsResponseDto
import app.catalog.CommentAction
import app.catalog.ErrorState
import app.catalog.SuccessResult
import app.coredata.UserPrefsRepository
import app.ui5.ComposeHelpers
import errors.ClientError
import errors.ConnectTimeoutError
import errors.NetworkError
import errors.NotFoundError
import errors.ParseError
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
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.request
import io.ktor.http.HttpStatusCode
import io.ktor.serialization.JsonConvertException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.serialization.SerializationException
import app.logging.AppLogger
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.nio.channels.UnresolvedAddressException
import java.security.cert.CertPathValidatorException
import javax.net.ssl.SSLHandshakeException

class AboutUsRepository(
    private val httpClient: dagger.Lazy<HttpClient>,
    private val dataStore: dagger.Lazy<UserPrefsRepository>
) {
    /**
     * Request, network and parsing failures are caught and returned as an ErrorState rather than
     * thrown, so callers branch on the result type; coroutine cancellation still propagates
     * through the final catch.
     */
    suspend fun getAboutUs(): CommentAction<AboutUs, ComposeHelpers> {
        try {
            val baseURL = "https://app-backend.example/api/page/about-app"

            val client = httpClient.get()

            val response: HttpResponse = client.get(baseURL) {
                // A null token is passed on as an empty string rather than stopping the call, so
                // the request is still sent and the server decides how to answer.
                bearerAuth(dataStore.get().getUserToken().orEmpty())
            }

            AppLogger.d(message = "Get about us response call = ${response.request.call}")

            // Only 200 counts as success; any other status that reaches this point without an
            // exception, for example 204, becomes UnknownError.
            return when (response.status) {
                HttpStatusCode.OK -> {
                    // Decoding can throw SerializationException or JsonConvertException, which the
                    // catches below map to ParseError and SerializationError respectively.
                    val dto: GetAboutUsResponseDto =
                        response.body<GetAboutUsResponseDto>()
                    SuccessResult(dto.aboutUsDto.toSafeStrings())
                }

                else -> ErrorState(UnknownError)
            }

        } catch (e: UnresolvedAddressException) {
            // Catch clauses are tried top to bottom, so these specific types must stay above the
            // final Exception catch. Both name-resolution failures here map to the same
            // NetworkError.
            AppLogger.e("Get about us UnresolvedAddressException:")
            e.printStackTrace()
            return ErrorState(NetworkError)
        } catch (e: UnknownHostException) {
            AppLogger.e("Get about us UnknownHostException:")
            e.printStackTrace()
            return ErrorState(NetworkError)
        } catch (e: ConnectTimeoutException) {
            // The three timeout kinds are kept apart so callers can tell a failed connection
            // (ConnectTimeoutError) from a slow whole request (RequestTimeoutError) and a stalled
            // socket (TimeoutError).
            AppLogger.e("Get about us ConnectTimeoutException:")
            e.printStackTrace()
            return ErrorState(ConnectTimeoutError)
        } catch (e: HttpRequestTimeoutException) {
            AppLogger.e("Get about us HttpRequestTimeoutException:")
            e.printStackTrace()
            return ErrorState(RequestTimeoutError)
        } catch (e: SocketTimeoutException) {
            AppLogger.e("Get about us SocketTimeoutException:")
            e.printStackTrace()
            return ErrorState(TimeoutError)
        } catch (e: RedirectResponseException) {
            AppLogger.e("Get about us RedirectResponseException:")
            e.printStackTrace()
            return ErrorState(RedirectError)
        } catch (e: io.ktor.client.plugins.ClientRequestException) {
            // Only this branch looks at the HTTP status carried by the exception: a 404 yields
            // NotFoundError, while for example 400 or 403 yield ClientError.
            val status = AppLogger.logErrorAndGetStatus(
                title = "Get about us ClientRequestException:",
                exception = e
            )
            return if (status == HttpStatusCode.NotFound) {
                ErrorState(NotFoundError)
            } else ErrorState(ClientError)
        } catch (e: ServerResponseException) {
            AppLogger.e("Get about us ServerResponseException:")
            e.printStackTrace()
            return ErrorState(ServerError)
        } catch (e: SerializationException) {
            AppLogger.e("Get about us SerializationException:")
            e.printStackTrace()
            return ErrorState(ParseError)
        } catch (e: JsonConvertException) {
            AppLogger.e("Get about us JsonConvertException:")
            e.printStackTrace()
            return ErrorState(SerializationError)
        } catch (e: SSLHandshakeException) {
            // A failed handshake and a certificate path that cannot be validated are reported the
            // same way, as SslError.
            AppLogger.e("Get about us SSLHandshakeException:")
            e.printStackTrace()
            return ErrorState(SslError)
        } catch (e: CertPathValidatorException) {
            AppLogger.e("Get about us CertPathValidatorException:")
            e.printStackTrace()
            return ErrorState(SslError)
        } catch (e: Exception) {
            // Rethrows if the coroutine was cancelled instead of reporting it as an error
            coroutineContext.ensureActive()
            // Reached for any other exception type, and only while the coroutine is still active.
            AppLogger.e("Get about us Exception:")
            e.printStackTrace()
            return ErrorState(UnknownError)
        }
    }
}

/**
 * Missing title or content becomes an empty string, so the page always has both.
 */
private fun AboutUsDto.toSafeStrings(): AboutUs = AboutUs(title = title.orEmpty(), content = content.orEmpty())
