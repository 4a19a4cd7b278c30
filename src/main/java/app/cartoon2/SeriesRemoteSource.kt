/*
 * Fetches one page of series from a remote API and turns the outcome into a Result that is either
 * a list of Cartoon objects or an error value. The HTTP client and the data store are obtained
 * through providers on each call, so the token is read fresh for every request. A 200 response
 * body is decoded as GetSeriesResponseDto and mapped with toCartoon, while every thrown exception
 * is caught, logged and translated into one error value. Nothing escapes to the caller except
 * coroutine cancellation.
 */
package app.cartoon2

import app.catalog.Cartoon
import app.catalog.ErrorState
import app.catalog.Result
import app.catalog.SuccessResult
import app.logging.AppLogger
import app.ui5.ComposeHelpers
import app.coredata.DataStoreRepository
import errors.ClientRequestError as ClientError
import errors.ClientAuthError as ClientError2
import errors.ConnectTimeoutError
import errors.JsonConvertError as ConvertError
import errors.NetworkError
import errors.RedirectError
import errors.RequestTimeoutError
import errors.SerializationError
import errors.ServerError
import errors.SocketTimeoutError
import errors.SslError
import errors.UnknownError
import feature.home.dto.toCartoon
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
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.serialization.SerializationException
import search.remote.dto.GetSeriesResponseDto

/*
this class calls remote api to get series pages
[httpClient] use this instance of http client to call api
[dataStoreRepository] you need this to get the user token for the api call
 */
class SeriesRemoteSource(
    private val httpClient: Provider<HttpClient>,
    private val dataStoreRepository: Provider<DataStoreRepository>
) {

    /**
     * Returns SuccessResult only for a 200 status with a decodable body; every other path returns
     * ErrorState.
     */
    suspend fun fetchSeriesPage(
        page: Int
    ): Result<List<Cartoon>, ComposeHelpers> {

        // Catch clauses are tried top to bottom and the first matching type wins, so the general
        // Exception clause must stay last.
        try {
            val response = httpClient.get().get("https://media-host.example/api/series") {
                // Authenticate with the user token
                val token = dataStoreRepository.get().getUserToken()
                // orEmpty turns a null token into an empty string, so a missing token does not
                // stop the request from being sent.
                bearerAuth(token.orEmpty())
                // The page number goes into the query string unchanged, with no range check here.
                parameter("page", page)
            }
            val response_code1 = response.status

            // Logs the request call so each attempt can be matched to its page number.
            AppLogger.logger.d("Get series page $page response call = ${response.request.call}")

            // Only 200 counts as success here, so another status that reaches this point, such as
            // 204, yields UnknownError without the body being read.
            if (response_code1 == HttpStatusCode.OK) {
                // body() can throw during decoding, and that error is handled by the serialization
                // or conversion catch clauses below.
                val medias: GetSeriesResponseDto = response.body()
                return SuccessResult(
                    data = medias.cartoonDtos.map { it.toCartoon() },
                )
            } else {
                return ErrorState(
                    error = UnknownError
                )
            }

        } catch (e: UnresolvedAddressException) {
            // Address resolution and unknown host failures both map to NetworkError.
            AppLogger.logger.e("Get series page $page UnresolvedAddressException:")
            e.printStackTrace()
            return ErrorState(
                error = NetworkError
            )
        } catch (e: UnknownHostException) {
            AppLogger.logger.e("Get series page $page UnknownHostException:")
            e.printStackTrace()
            return ErrorState(
                error = NetworkError
            )
        } catch (e: ConnectTimeoutException) {
            // The three timeout kinds map to three different error values, so callers can tell
            // connect, request and socket timeouts apart.
            AppLogger.logger.e("Get series page $page ConnectTimeoutException:")
            e.printStackTrace()
            return ErrorState(
                error = ConnectTimeoutError
            )
        } catch (e: HttpRequestTimeoutException) {
            AppLogger.logger.e("Get series page $page HttpRequestTimeoutException:")
            e.printStackTrace()
            return ErrorState(
                error = RequestTimeoutError
            )
        } catch (e: SocketTimeoutException) {
            AppLogger.logger.e("Get series page $page SocketTimeoutException:")
            e.printStackTrace()
            return ErrorState(
                error = SocketTimeoutError
            )
        } catch (e: RedirectResponseException) {
            // Ktor raises this for a 3xx response.
            AppLogger.logger.e("Get series page $page RedirectResponseException:")
            e.printStackTrace()
            return ErrorState(
                error = RedirectError
            )
        } catch (e: ClientRequestException) {
            // Ktor raises this for a 4xx response, and the status code is read from the attached
            // response.
            AppLogger.logger.e("Get series page $page ClientRequestException:")
            e.printStackTrace()

            // A 401 maps to ClientError2, and any other 4xx status, such as 404, maps to
            // ClientError.
            if (e.response.status == HttpStatusCode.Unauthorized) {
                return ErrorState(
                    error = ClientError2
                )
            } else {
                return ErrorState(
                    error = ClientError
                )
            }
        } catch (e: ServerResponseException) {
            // Ktor raises this for a 5xx response.
            AppLogger.logger.e("Get series page $page ServerResponseException:")
            e.printStackTrace()
            return ErrorState(
                error = ServerError
            )
        } catch (e: SerializationException) {
            // Decoding failures map to SerializationError or ConvertError depending on which
            // exception type is thrown.
            AppLogger.logger.e("Get series page $page SerializationException:")
            e.printStackTrace()
            return ErrorState(
                error = SerializationError
            )
        } catch (e: JsonConvertException) {
            AppLogger.logger.e("Get series page $page JsonConvertException:")
            e.printStackTrace()
            return ErrorState(
                error = ConvertError
            )
        } catch (e: SSLHandshakeException) {
            // Handshake and certificate path failures share the same SslError result.
            AppLogger.logger.e("Get series page $page SSLHandshakeException:")
            e.printStackTrace()
            return ErrorState(
                error = SslError
            )
        } catch (e: CertPathValidatorException) {
            AppLogger.logger.e("Get series page $page CertPathValidatorException:")
            e.printStackTrace()
            return ErrorState(
                error = SslError
            )
        }
        catch (e: Exception) {
            // If the coroutine was cancelled, ensureActive rethrows the cancellation, so
            // cancellation is not swallowed as UnknownError.
            currentCoroutineContext().ensureActive()
            AppLogger.logger.e("Get series page $page Exception:")
            e.printStackTrace()
            return ErrorState(
                error = UnknownError
            )
        }
    }
}
