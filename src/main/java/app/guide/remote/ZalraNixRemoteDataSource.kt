/*
 * Fetches the language guide page from a remote API with the user's bearer token and turns the
 * outcome into either a success or an error result. getZalraNix resolves the lazily injected HTTP
 * client and preferences repository, sends a GET request, and on status 200 decodes the response
 * DTO and converts its nested DTO with the private extension at the end of the file. Any other
 * status, and each caught exception type, becomes an ErrorState carrying a specific error object,
 * so an Exception never reaches the caller except coroutine cancellation.
 */
package app.guide.remote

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
import guide.ZalraNix
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.get
import io.ktor.client.request.url
import io.ktor.client.statement.request
import io.ktor.http.HttpStatusCode
import io.ktor.serialization.JsonConvertException
import dagger.Lazy
import app.logging.AppLogger
import zalranix.GetZalraNixResponseDto
import zalranix.ZalraNixDto
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.nio.channels.UnresolvedAddressException
import java.security.cert.CertPathValidatorException
import javax.net.ssl.SSLHandshakeException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.serialization.SerializationException

/**
 * Both dependencies are dagger Lazy wrappers, so the client and repository are created only on the
 * first get() call and reused afterwards.
 */
class ZalraNixRemoteDataSource(
    private val httpClient: Lazy<HttpClient>,
    private val doZabaneShoDataStoreRepository: Lazy<UserPrefsRepository>
) {
    suspend fun getZalraNix(): CommentAction<ZalraNix, ComposeHelpers> {
        try {
            val response = httpClient.get().get {
                // Set URL
                url("https://guide.example/api/page/language-guide")

                // Add authorization header
                val userToken = doZabaneShoDataStoreRepository.get().getUserToken()
                // A missing token is replaced with an empty string, so the request is still sent
                // rather than failing before the call.
                bearerAuth(userToken.orEmpty())
            }
            // Logs only the call object, not the response body.
            AppLogger.debug("Get multilingual guide response call = ${response.request.call}")

            // Only exactly 200 counts as success; another non-throwing status, such as 204, falls
            // to UnknownError. The redirect, client and server catch branches below are reached
            // only when the client throws on those statuses.
            return when (response.status) {
                HttpStatusCode.OK -> {
                    // Decoding can throw SerializationException or JsonConvertException when the
                    // JSON does not match the DTO; both are caught below and mapped to different
                    // errors.
                    val result = response.body<GetZalraNixResponseDto>()
                    val uiModel = result.zalraNixDto.toZalraNix()
                    SuccessResult(uiModel)
                }

                else -> ErrorState(UnknownError)
            }
        } catch (e: UnresolvedAddressException) {
            AppLogger.log("Get multilingual guide UnresolvedAddressException:")
            e.printStackTrace()
            return ErrorState(NetworkError)
        } catch (e: UnknownHostException) {
            AppLogger.log("Get multilingual guide UnknownHostException:")
            e.printStackTrace()
            return ErrorState(NetworkError)
        } catch (e: ConnectTimeoutException) {
            AppLogger.log("Get multilingual guide ConnectTimeoutException:")
            e.printStackTrace()
            return ErrorState(ConnectTimeoutError)
        } catch (e: HttpRequestTimeoutException) {
            AppLogger.log("Get multilingual guide HttpRequestTimeoutException:")
            e.printStackTrace()
            return ErrorState(RequestTimeoutError)
        } catch (e: SocketTimeoutException) {
            AppLogger.log("Get multilingual guide SocketTimeoutException:")
            e.printStackTrace()
            return ErrorState(TimeoutError)
        } catch (e: RedirectResponseException) {
            AppLogger.log("Get multilingual guide RedirectResponseException:")
            e.printStackTrace()
            return ErrorState(RedirectError)
        } catch (e: ClientRequestException) {
            // This branch alone logs through logException and checks the status: 404 gives
            // NotFoundError, while any other 4xx status, for example 403, gives ClientError.
            AppLogger.logException(e, "Get multilingual guide ClientRequestException:")
            val error =
                if (e.response.status == HttpStatusCode.NotFound) {
                    NotFoundError
                } else {
                    ClientError
                }
            return ErrorState(error)
        } catch (e: ServerResponseException) {
            AppLogger.log("Get multilingual guide ServerResponseException:")
            e.printStackTrace()
            return ErrorState(ServerError)
        } catch (e: SerializationException) {
            AppLogger.log("Get multilingual guide SerializationException:")
            e.printStackTrace()
            return ErrorState(SerializationError)
        } catch (e: JsonConvertException) {
            AppLogger.log("Get multilingual guide JsonConvertException:")
            e.printStackTrace()
            return ErrorState(ParseError)
        } catch (e: SSLHandshakeException) {
            AppLogger.log("Get multilingual guide SSLHandshakeException:")
            e.printStackTrace()
            return ErrorState(SslError)
        } catch (e: CertPathValidatorException) {
            AppLogger.log("Get multilingual guide CertPathValidatorException:")
            e.printStackTrace()
            return ErrorState(SslError)
        } catch (e: Exception) {
            // Rethrows if the coroutine was cancelled instead of reporting it as an error
            coroutineContext.ensureActive()
            // Reached only when the coroutine is still active, so the fallback UnknownError covers
            // ordinary failures only.
            AppLogger.log("Get multilingual guide Exception:")
            e.printStackTrace()
            return ErrorState(UnknownError)
        }
    }
}

/**
 * Missing title or content becomes an empty string.
 */
private fun ZalraNixDto.toZalraNix(): ZalraNix = ZalraNix(title = title.orEmpty(), content = content.orEmpty())
