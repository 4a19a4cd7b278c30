/*
 * Fetches the app guide page with one authenticated GET and turns the outcome into a
 * CommentAction. A 200 response yields SuccessResult with an AppGuide, and anything else yields
 * ErrorState with an error object. The HTTP client and the preferences repository come through
 * Providers and are resolved on each call. The bearer token is read from that repository, and the
 * response DTO is mapped to the domain type by the private toAppGuide extension. Exceptions come
 * back as ErrorState values rather than being thrown, except when the calling coroutine has been
 * cancelled.
 */
package app.guide

import app.appguide.AppGuideDto
import app.appguide.GetAppGuideResponseDto
import app.catalog.CommentAction
import app.catalog.ErrorState
import app.catalog.SuccessResult
import app.coredata.UserPrefsRepository
import app.ui5.ComposeHelpers
import appguide.AppGuide
import errors.ClientError
import errors.ClientRequestError
import errors.ConnectTimeoutError
import errors.NetworkError
import errors.ParseError
import errors.RedirectError
import errors.RequestTimeoutError
import errors.SerializationError
import errors.ServerError
import errors.SocketTimeoutError
import errors.SslError
import errors.UnknownError
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.request
import io.ktor.client.request.url
import io.ktor.client.statement.request
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.serialization.JsonConvertException
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.serialization.SerializationException
import timber.log.Timber
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.nio.channels.UnresolvedAddressException
import java.security.cert.CertPathValidatorException
import javax.inject.Provider
import javax.net.ssl.SSLHandshakeException

class AppGuideRepositoryImpl(
    private val httpClient: Provider<HttpClient>,
    private val doZabaneShoDataStoreRepository: Provider<UserPrefsRepository>,
) {

    /**
     * The catch blocks are tried top to bottom, so each specific type is matched before the final
     * catch of Exception. For example, an UnknownHostException gives ErrorState(NetworkError), the
     * same result as UnresolvedAddressException.
     */
    suspend fun getAppGuide(): CommentAction<AppGuide, ComposeHelpers> {
        try {
            // Resolving the client inside the try means an exception from the Provider is also
            // returned as an ErrorState instead of propagating.
            val client = httpClient.get()
            val requestBuilder = HttpRequestBuilder().apply {
                url("https://guide-host.example/api/page/help-app")
                // A null token becomes an empty bearer value, so the Authorization header is still
                // added to every request.
                bearerAuth(doZabaneShoDataStoreRepository.get().getUserToken().orEmpty())
                method = HttpMethod.Get
            }

            val response = client.request(requestBuilder)
            Timber.d("Get app guide response call = ${response.request.call}")

            // Only exactly 200 counts as success; a 204 or 304 that reaches this check returns
            // ErrorState(UnknownError).
            if (response.status == HttpStatusCode.OK) {
                // Decoding failures here surface as SerializationException or JsonConvertException
                // and are mapped to SerializationError or ParseError by the catches below.
                val appGuideResponse = response.body<GetAppGuideResponseDto>()
                val appGuide = appGuideResponse.appGuideDto.toAppGuide()
                return SuccessResult(appGuide)
            } else {
                return ErrorState(UnknownError)
            }
        } catch (e: UnresolvedAddressException) {
            Timber.e("Get app guide UnresolvedAddressException:")
            e.printStackTrace()
            return ErrorState(NetworkError)
        } catch (e: UnknownHostException) {
            Timber.e("Get app guide UnknownHostException:")
            e.printStackTrace()
            return ErrorState(NetworkError)
        } catch (e: ConnectTimeoutException) {
            Timber.e("Get app guide ConnectTimeoutException:")
            e.printStackTrace()
            return ErrorState(ConnectTimeoutError)
        } catch (e: HttpRequestTimeoutException) {
            Timber.e("Get app guide HttpRequestTimeoutException:")
            e.printStackTrace()
            return ErrorState(RequestTimeoutError)
        } catch (e: SocketTimeoutException) {
            Timber.e("Get app guide SocketTimeoutException:")
            e.printStackTrace()
            return ErrorState(SocketTimeoutError)
        } catch (e: RedirectResponseException) {
            Timber.e("Get app guide RedirectResponseException:")
            e.printStackTrace()
            return ErrorState(RedirectError)
        } catch (e: ClientRequestException) {
            // Unlike the other branches, the exception is handed to Timber, so its trace goes
            // through the logger rather than printStackTrace.
            Timber.e(e, "Get app guide ClientRequestException:")
            // A 401 maps to ClientError; any other status carried by this exception, for example
            // 404, maps to ClientRequestError.
            return if (e.response.status == HttpStatusCode.Unauthorized) {
                ErrorState(ClientError)
            } else {
                ErrorState(ClientRequestError)
            }
        } catch (e: ServerResponseException) {
            Timber.e("Get app guide ServerResponseException:")
            e.printStackTrace()
            return ErrorState(ServerError)
        } catch (e: SerializationException) {
            Timber.e("Get app guide SerializationException:")
            e.printStackTrace()
            return ErrorState(SerializationError)
        } catch (e: JsonConvertException) {
            Timber.e("Get app guide JsonConvertException:")
            e.printStackTrace()
            return ErrorState(ParseError)
        } catch (e: SSLHandshakeException) {
            // Handshake failures and certificate path failures both map to the same SslError.
            Timber.e("Get app guide SSLHandshakeException:")
            e.printStackTrace()
            return ErrorState(SslError)
        } catch (e: CertPathValidatorException) {
            Timber.e("Get app guide CertPathValidatorException:")
            e.printStackTrace()
            return ErrorState(SslError)
        } catch (e: Exception) {
            // ensureActive rethrows CancellationException when the coroutine has been cancelled,
            // so cancellation is not turned into UnknownError. This catch must stay last because
            // it matches every Exception.
            currentCoroutineContext().ensureActive()
            Timber.e("Get app guide Exception:")
            e.printStackTrace()
            return ErrorState(UnknownError)
        }
    }
}

/**
 * Missing title or content becomes an empty string.
 */
private fun AppGuideDto.toAppGuide(): AppGuide = AppGuide(title = title.orEmpty(), content = content.orEmpty())
