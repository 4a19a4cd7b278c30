/*
 * Fetches one page of movies from a remote HTTP API and turns the outcome into a Result: a
 * SuccessResult holding a list of Cartoon, or an ErrorState holding an error object. The HTTP
 * client and the user preferences repository arrive as Providers and are resolved inside each
 * getMovies call, so the stored token is read for every request. Exceptions raised while sending
 * the request, decoding the body or mapping it are caught, logged with the page number and mapped
 * to a specific error, so callers get a value back. A cancelled coroutine is re-raised from the
 * last catch.
 */
package app.cartoon2

import app.catalog.Cartoon
import app.catalog.ErrorState
import app.catalog.Result
import app.catalog.SuccessResult
import app.ui5.ComposeHelpers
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
import javax.inject.Provider
import app.logging.AppLogger
import search.remote.dto.GetMoviesResponseDto
import feature.home.dto.toCartoon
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

class MovieRemoteDataSource(
    private val httpClient: Provider<HttpClient>,
    private val dataStoreRepository: Provider<UserPrefsRepository>
) {

    /**
     * Catch blocks are checked from top to bottom and the first matching type wins, so the
     * specific exceptions sit above the final catch of Exception; moving that catch higher would
     * turn every failure into UnknownError.
     */
    suspend fun getMovies(offset: Int): Result<List<Cartoon>, ComposeHelpers> {

        return try {
            val response: HttpResponse =
                httpClient.get().get("https://api.movies.example/api/movies") {
                    // orEmpty turns a null token into an empty string, so the request is still
                    // sent with a bearer header rather than stopping here.
                    bearerAuth(dataStoreRepository.get().getUserToken().orEmpty())
                    // The offset argument is sent as the page query parameter, so getMovies(2)
                    // requests the movies URL with page=2.
                    parameter("page", offset)
                }

            AppLogger.logger.d("Get movies page $offset response call = ${response.request.call}")

            // Only a 200 status counts as success; any other status that reaches this point
            // without an exception, such as 204, becomes UnknownError.
            when (response.status) {
                HttpStatusCode.OK -> {
                    // A body that cannot be decoded throws into the serialization catches below,
                    // and an empty list in the response still yields a SuccessResult with an empty
                    // list.
                    response.body<GetMoviesResponseDto>().cartoonDtos.map {
                        it.toCartoon()
                    }.let {
                        SuccessResult(it)
                    }
                }
                else -> ErrorState(UnknownError)
            }
        } catch (e: UnresolvedAddressException) {
            AppLogger.logger.e("Get movies page $offset UnresolvedAddressException:")
            e.printStackTrace()

            // Both name-resolution failures, this one and the UnknownHostException below, are
            // reported as the same NetworkError.
            ErrorState(NetworkError)
        } catch (e: UnknownHostException) {
            AppLogger.logger.e("Get movies page $offset UnknownHostException:")
            e.printStackTrace()

            ErrorState(NetworkError)
        }catch (e: io.ktor.client.network.sockets.ConnectTimeoutException) {
            AppLogger.logger.e("Get movies page $offset ConnectTimeoutException:")
            e.printStackTrace()

            ErrorState(ConnectTimeoutError)
        } catch (e: HttpRequestTimeoutException) {
            AppLogger.logger.e("Get movies page $offset HttpRequestTimeoutException:")
            e.printStackTrace()

            ErrorState(RequestTimeoutError)
        }catch (e: SocketTimeoutException) {
            AppLogger.logger.e("Get movies page $offset SocketTimeoutException:")
            e.printStackTrace()

            ErrorState(SocketTimeoutError)
        }catch (e: RedirectResponseException) {
            AppLogger.logger.e("Get movies page $offset RedirectResponseException:")
            e.printStackTrace()

            ErrorState(RedirectError)
        }catch (e: ClientRequestException) {
            AppLogger.logger.e("Get movies page $offset ClientRequestException:")
            e.printStackTrace()
            // A 401 response maps to ClientError2, so callers can tell an authorization failure
            // apart; every other client error status, such as 404, maps to ClientError.
            if (e.response.status == HttpStatusCode.Unauthorized) {
                ErrorState(ClientError2)
            } else {
                ErrorState(ClientError)
            }
        }catch (e: ServerResponseException) {
            AppLogger.logger.e("Get movies page $offset ServerResponseException:")
            e.printStackTrace()

            ErrorState(ServerError)
        }catch (e: SerializationException) {
            AppLogger.logger.e("Get movies page $offset SerializationException:")
            e.printStackTrace()

            ErrorState(SerializationError)
        }catch (e: JsonConvertException) {
            AppLogger.logger.e("Get movies page $offset JsonConvertException:")
            e.printStackTrace()

            ErrorState(ConvertError)
        }catch (e: SSLHandshakeException) {
            AppLogger.logger.e("Get movies page $offset SSLHandshakeException:")
            e.printStackTrace()

            ErrorState(SslError)
        }catch (e: CertPathValidatorException) {
            AppLogger.logger.e("Get movies page $offset CertPathValidatorException:")
            e.printStackTrace()

            // Handshake failures and certificate path validation failures both end as SslError.
            ErrorState(SslError)
        } catch (e: Exception) {
            // rethrow cancellation instead of reporting it as a failure
            currentCoroutineContext().ensureActive()
            // Reached for any other exception, including one thrown while reading the token or
            // mapping DTOs inside the try, and all of these are reported as UnknownError.
            AppLogger.logger.e("Get movies page $offset Exception:")
            e.printStackTrace()

            ErrorState(UnknownError)
        }
    }
}
