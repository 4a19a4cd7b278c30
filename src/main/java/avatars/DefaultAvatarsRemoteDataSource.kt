package avatars

import dashboard.avatar.DefaultAvatarsDto
import app.coredata.UserPrefsRepository
import app.screens.InstanceProvider
import app.catalog.ErrorState
import helpers.AppUtils
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import app.http.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.request
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.serialization.JsonConvertException
import kotlinx.coroutines.ensureActive
import kotlinx.serialization.SerializationException
import logging.AppLogger
import state.DataState
import kotlin.coroutines.coroutineContext
import java.net.UnknownHostException
import java.nio.channels.UnresolvedAddressException

class DefaultAvatarsRemoteDataSource(
    private val httpClient: InstanceProvider<HttpClient>,
    private val dataStoreRepository: InstanceProvider<UserPrefsRepository>
) {
    /**
     * Every failure is returned as DataState.Error, never thrown; only coroutine cancellation
     * escapes. Each exception type maps to its own ErrorState so callers can tell network,
     * timeout, HTTP, parsing and TLS failures apart.
     */
    suspend fun getDefaultAvatars(): DataState<List<String>, ErrorState> {
        try {
            val client = httpClient.get()

            //Build http
            val httpRequest = HttpRequestBuilder()
            httpRequest.url("https://service.example/api/panel/user-profile")
            // The token is read from preferences on every call, so a token stored after
            // construction is still used.
            AppUtils.addAuthorizationHeader(httpRequest, dataStoreRepository.get().getUserToken())

            //Prepare to send
            httpRequest.method = HttpMethod.Get
            val call: HttpResponse = HttpStatement(httpRequest, client).execute()

            AppLogger.d("Get default avatars response call = ${call.request.call}")

            // Only 200 counts as success. Any other status that reaches here, including other 2xx
            // codes such as 204, becomes UnknownErrorState.
            return when {
                call.status == HttpStatusCode.OK -> {
                    //Response success
                    val result = call.body<DefaultAvatarsDto>()
                    // Only the avatar URL list is passed on; any other fields of the response body
                    // are dropped.
                    DataState.Success(result.avatarUrls)
                }

                else -> {
                    DataState.Error(ErrorState.UnknownErrorState)
                }
            }

        } catch (connectException: UnresolvedAddressException) {
            AppLogger.e("Get default avatars UnresolvedAddressException:")
            connectException.printStackTrace()
            return DataState.Error(ErrorState.NetworkErrorState)

        } catch (connectException: UnknownHostException) {
            AppLogger.e("Get default avatars UnknownHostException:")
            connectException.printStackTrace()
            return DataState.Error(ErrorState.NetworkErrorState)

        } catch (connectException: ConnectTimeoutException) {
            AppLogger.e("Get default avatars ConnectTimeoutException:")
            connectException.printStackTrace()
            return DataState.Error(ErrorState.ConnectTimeoutErrorState)

        } catch (timeoutException: HttpRequestTimeoutException) {
            AppLogger.e("Get default avatars HttpRequestTimeoutException:")
            timeoutException.printStackTrace()
            return DataState.Error(ErrorState.RequestTimeoutErrorState)

        } catch (timeoutException: java.net.SocketTimeoutException) {
            AppLogger.e("Get default avatars SocketTimeoutException:")
            timeoutException.printStackTrace()
            return DataState.Error(ErrorState.TimeoutErrorState)

        } catch (redirectException: RedirectResponseException) {
            AppLogger.e("Get default avatars RedirectResponseException:")
            redirectException.printStackTrace()
            return DataState.Error(ErrorState.RedirectErrorState)


        } catch (clientException: ClientRequestException) {
            AppLogger.e("Get default avatars ClientRequestException:")
            clientException.printStackTrace()
            // Only 403 and 401 get their own states; every other 4xx becomes ClientErrorState.
            return when (clientException.response.status) {
                HttpStatusCode.Forbidden -> DataState.Error(ErrorState.ForbiddenErrorState)
                HttpStatusCode.Unauthorized -> DataState.Error(ErrorState.UnauthorizedErrorState)
                else -> DataState.Error(ErrorState.ClientErrorState)
            }

        } catch (serverException: ServerResponseException) {
            AppLogger.e("Get default avatars ServerResponseException:")
            serverException.printStackTrace()
            return DataState.Error(ErrorState.ServerErrorState)


        } catch (jsonException: SerializationException) {
            AppLogger.e("Get default avatars SerializationException:")
            jsonException.printStackTrace()
            return DataState.Error(ErrorState.SerializationErrorState)

        } catch (jsonException: JsonConvertException) {
            AppLogger.e("Get default avatars JsonConvertException:")
            jsonException.printStackTrace()
            return DataState.Error(ErrorState.JsonErrorState)


        } catch (tlsHandShake: javax.net.ssl.SSLHandshakeException) {
            AppLogger.e("Get default avatars SSLHandshakeException:")
            tlsHandShake.printStackTrace()
            return DataState.Error(ErrorState.SslErrorState)


        } catch (tlsChainException: java.security.cert.CertPathValidatorException) {
            AppLogger.e("Get default avatars CertPathValidatorException:")
            tlsChainException.printStackTrace()
            return DataState.Error(ErrorState.SslErrorState)

        } catch (e: Exception) {
            // The catch-all also catches CancellationException, so this rethrows it when the
            // coroutine was cancelled instead of reporting cancellation as UnknownErrorState.
            coroutineContext.ensureActive()
            AppLogger.e("Get default avatars Exception:")
            e.printStackTrace()
            return DataState.Error(ErrorState.UnknownErrorState)
        }
    }

}
