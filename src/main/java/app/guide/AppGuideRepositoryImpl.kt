package app.guide

import app.appguide.GetAppGuideResponseDto
import app.base.ClientError
import app.base.ClientRequestError
import app.base.ConnectTimeoutError
import app.base.NoInternetError
import app.base.ParseError
import app.base.RedirectError
import app.base.RequestTimeoutError
import app.base.SecurityError
import app.base.SerializationError
import app.base.ServerError
import app.base.SocketTimeoutError
import app.base.UnknownError
import app.catalog.ErrorState
import app.catalog.ResultState
import app.catalog.SuccessResult
import app.coredata.DataStoreRepository
import app.mappers.toAppGuide
import app.network.addAuthorizationHeader
import appguide.AppGuide
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import app.http.HttpRequestBuilder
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
    private val doZabaneShoDataStoreRepository: Provider<DataStoreRepository>,
) {

    /**
     * Never returns a thrown failure except cancellation; every other failure becomes an
     * ErrorState. Catch clauses are tried top to bottom, so the generic Exception clause must stay
     * last.
     */
    suspend fun getAppGuide(): ResultState<AppGuide> {
        try {
            // Taken from the Provider inside the try, so a failure while obtaining the client is
            // also mapped to an ErrorState.
            val client = httpClient.get()
            val requestBuilder = HttpRequestBuilder().apply {
                url("https://guide-host.example/api/page/help-app")
                // The token is read on every call, so a changed token applies to the next request.
                addAuthorizationHeader(doZabaneShoDataStoreRepository.get().getUserToken())
                method = HttpMethod.Get
            }

            val response = client.request(requestBuilder)
            Timber.d("Get app guide response call = ${response.request.call}")

            // Only 200 counts as success. Any other status that reaches here without throwing,
            // such as 204, yields UnknownError.
            if (response.status == HttpStatusCode.OK) {
                // Reading the body can throw SerializationException or JsonConvertException, which
                // the clauses below map to SerializationError and ParseError.
                val appGuideResponse = response.body<GetAppGuideResponseDto>()
                val appGuide = appGuideResponse.appGuideDto.toAppGuide()
                return SuccessResult(appGuide)
            } else {
                return ErrorState(UnknownError)
            }
        } catch (e: UnresolvedAddressException) {
            Timber.e("Get app guide UnresolvedAddressException:")
            e.printStackTrace()
            return ErrorState(NoInternetError)
        } catch (e: UnknownHostException) {
            Timber.e("Get app guide UnknownHostException:")
            e.printStackTrace()
            return ErrorState(NoInternetError)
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
            Timber.e(e, "Get app guide ClientRequestException:")
            // A 401 Unauthorized maps to ClientError; every other client status maps to
            // ClientRequestError.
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
            Timber.e("Get app guide SSLHandshakeException:")
            e.printStackTrace()
            return ErrorState(SecurityError)
        } catch (e: CertPathValidatorException) {
            Timber.e("Get app guide CertPathValidatorException:")
            e.printStackTrace()
            return ErrorState(SecurityError)
        } catch (e: Exception) {
            // Rethrows if the coroutine was cancelled, so cancellation is not swallowed by this
            // catch-all and turned into ErrorState(UnknownError).
            currentCoroutineContext().ensureActive()
            Timber.e("Get app guide Exception:")
            e.printStackTrace()
            return ErrorState(UnknownError)
        }
    }
}
