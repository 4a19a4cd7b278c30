package app.cartoon2

import app.catalog.CartoonEntity
import app.catalog.ResultState
import app.failure.ClientError
import app.failure.ClientError2
import app.failure.ConnectTimeoutError
import app.failure.ConvertError
import app.failure.NetworkError
import app.failure.RedirectError
import app.failure.RequestTimeoutError
import app.failure.SerializationError
import app.failure.ServerError
import app.failure.SocketTimeoutError
import app.failure.SslError
import app.failure.UnknownError
import app.inject.Provider
import app.logging.AppLogger
import search.remote.dto.GetMoviesResponseDto
import app.remote.dto.toCartoon
import app.coredata.UserPrefsRepository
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
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.request
import io.ktor.http.HttpStatusCode
import io.ktor.serialization.JsonConvertException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.nio.channels.UnresolvedAddressException
import java.security.cert.CertPathValidatorException
import javax.net.ssl.SSLHandshakeException
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.serialization.SerializationException

/**
 * Wraps one paged movie request and turns every outcome into a ResultState, so callers never see a
 * thrown exception except cancellation.
 */
class MovieRemoteDataSource(
    private val httpClient: Provider<HttpClient>,
    private val dataStoreRepository: Provider<UserPrefsRepository>
) {

    suspend fun getMovies(offset: Int): ResultState<List<CartoonEntity>> {

        return try {
            val response: HttpResponse =
                httpClient.get().get("https://api.movies.example/api/movies") {
                    // The token is read from preferences on every call, so a changed token applies
                    // to the next request without rebuilding the client.
                    bearerAuth(dataStoreRepository.get().getUserToken())
                    // The argument goes out as the "page" query parameter, so it counts pages
                    // rather than items.
                    parameter("page", offset)
                }

            AppLogger.logger.d("Get movies page $offset response call = ${response.request.call}")

            // Only a 200 is parsed; any other status that comes back without throwing, including
            // other 2xx codes, is reported as UnknownError.
            when (response.status) {
                HttpStatusCode.OK -> {
                    // An empty cartoonDtos list still yields Success with an empty list, not an
                    // error.
                    response.body<GetMoviesResponseDto>().cartoonDtos.map {
                        it.toCartoon()
                    }.let {
                        ResultState.Success(it)
                    }
                }
                else -> ResultState.Error(UnknownError)
            }
        } catch (e: UnresolvedAddressException) {
            // Both host-resolution failures map to NetworkError.
            AppLogger.logger.e("Get movies page $offset UnresolvedAddressException:")
            e.printStackTrace()

            ResultState.Error(NetworkError)
        } catch (e: UnknownHostException) {
            AppLogger.logger.e("Get movies page $offset UnknownHostException:")
            e.printStackTrace()

            ResultState.Error(NetworkError)
        }catch (e: io.ktor.client.network.sockets.ConnectTimeoutException) {
            AppLogger.logger.e("Get movies page $offset ConnectTimeoutException:")
            e.printStackTrace()

            ResultState.Error(ConnectTimeoutError)
        } catch (e: HttpRequestTimeoutException) {
            AppLogger.logger.e("Get movies page $offset HttpRequestTimeoutException:")
            e.printStackTrace()

            ResultState.Error(RequestTimeoutError)
        }catch (e: SocketTimeoutException) {
            AppLogger.logger.e("Get movies page $offset SocketTimeoutException:")
            e.printStackTrace()

            ResultState.Error(SocketTimeoutError)
        }catch (e: RedirectResponseException) {
            AppLogger.logger.e("Get movies page $offset RedirectResponseException:")
            e.printStackTrace()

            ResultState.Error(RedirectError)
        }catch (e: ClientRequestException) {
            AppLogger.logger.e("Get movies page $offset ClientRequestException:")
            e.printStackTrace()
            // A 401 is kept apart from other 4xx responses as ClientError2, so callers can react
            // to a rejected token separately.
            if (e.response.status == HttpStatusCode.Unauthorized) {
                ResultState.Error(ClientError2)
            } else {
                ResultState.Error(ClientError)
            }
        }catch (e: ServerResponseException) {
            AppLogger.logger.e("Get movies page $offset ServerResponseException:")
            e.printStackTrace()

            ResultState.Error(ServerError)
        }catch (e: SerializationException) {
            AppLogger.logger.e("Get movies page $offset SerializationException:")
            e.printStackTrace()

            ResultState.Error(SerializationError)
        }catch (e: JsonConvertException) {
            AppLogger.logger.e("Get movies page $offset JsonConvertException:")
            e.printStackTrace()

            ResultState.Error(ConvertError)
        }catch (e: SSLHandshakeException) {
            AppLogger.logger.e("Get movies page $offset SSLHandshakeException:")
            e.printStackTrace()

            // Handshake and certificate-path failures share SslError.
            ResultState.Error(SslError)
        }catch (e: CertPathValidatorException) {
            AppLogger.logger.e("Get movies page $offset CertPathValidatorException:")
            e.printStackTrace()

            ResultState.Error(SslError)
        } catch (e: Exception) {
            // rethrow cancellation instead of reporting it as a failure
            currentCoroutineContext().ensureActive()
            AppLogger.logger.e("Get movies page $offset Exception:")
            e.printStackTrace()

            // Reached only while the coroutine is still active, because a cancelled one rethrows
            // above.
            ResultState.Error(UnknownError)
        }
    }
}
