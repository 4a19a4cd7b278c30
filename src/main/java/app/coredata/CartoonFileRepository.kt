/*
 * Sends one authenticated POST that records a cartoon download in the user's watch history, and
 * turns the outcome into a Result. The HTTP client and the token store are fetched from providers
 * on each call, and the bearer token is read from the store before the request goes out. A success
 * needs a 200 status and a body whose success flag is true; every other response and every caught
 * exception becomes an ErrorState with a failure chosen by the exception type.
 */
package app.coredata

import app.catalog.ErrorState
import app.catalog.Result
import app.catalog.SuccessResult
import app.logging.AppLogger
import app.ui5.ComposeHelpers
import errors.ClientRequestError as ClientErrorFailure
import errors.ConnectTimeoutError as ConnectTimeoutFailure
import errors.ClientError as ForbiddenFailure
import errors.HttpTimeoutError as HttpRequestTimeoutFailure
import errors.JsonConvertError as JsonFailure
import errors.NetworkError as NetworkUnavailable
import app.network.errors.PlayCartoonFileFailed
import errors.RedirectError as RedirectFailure
import errors.SerializationError as SerializationFailure
import errors.ServerError as ServerFailure
import errors.SocketTimeoutError as SocketTimeoutFailure
import errors.SslError as SslFailure
import errors.Unauthorized as UnauthorizedFailure
import errors.UnknownError as UnknownFailure
import app.remote.dto.AddFileToWatchHistoryResponseDto
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.post
import io.ktor.client.statement.request
import io.ktor.http.HttpStatusCode
import io.ktor.serialization.JsonConvertException
import javax.inject.Inject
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
 * Holds providers rather than instances, so the client and the data store are resolved only when a
 * request is made.
 */
class CartoonFileRepository @Inject constructor(
    private val httpClient: Provider<HttpClient>,
    private val doZabaneShoDataStoreRepository: Provider<DataStoreRepository>,
) {
    /**
     * Never throws for the exceptions it catches; callers get SuccessResult(Unit) or an
     * ErrorState. Cancellation is still propagated by the final catch.
     */
    suspend fun addFileToWatchHistory(
        downloadIndex: Int,
        cartoonId: String
    ): Result<Unit, ComposeHelpers> {
        return try {
            // Calling get() here means each call uses whatever client the provider supplies at
            // that moment.
            val httpClient = httpClient.get()
            val url = "https://cartoons.example/api/content/$cartoonId/download/$downloadIndex"

            val httpResponse = httpClient.post(urlString = url) {
                // A null token is replaced through orEmpty(), so the request is still sent rather
                // than failing before the network call.
                bearerAuth(doZabaneShoDataStoreRepository.get().getUserToken().orEmpty())
            }

            AppLogger.logger.debug("Add file to watch history response call = ${httpResponse.request.call}")

            // Only 200 is treated as a readable response; for example 201 or 204 falls to the else
            // branch below.
            when (httpResponse.status) {
                HttpStatusCode.OK -> {
                    val addFile = httpResponse.body<AddFileToWatchHistoryResponseDto>()

                    // Comparing with true makes a null flag count as failure, the same as false.
                    if (addFile.isSuccess == true) {
                        SuccessResult(Unit)
                    } else {
                        if (addFile.message != null) {
                            // The server's own message is carried to the caller inside the
                            // play-file failure.
                            ErrorState(PlayCartoonFileFailed(addFile.message))
                        } else {
                            ErrorState(UnknownFailure)
                        }
                    }
                }

                else -> {
                    // Any non-200 status that reaches here without an exception is reported as an
                    // unknown failure.
                    ErrorState(UnknownFailure)
                }
            }
        } catch (e: UnresolvedAddressException) {
            AppLogger.logger.info("Add file to watch history UnresolvedAddressException:")
            e.printStackTrace()
            // An unresolved address and an unknown host both mean the server could not be reached,
            // so both map to the same network failure.
            ErrorState(NetworkUnavailable)
        } catch (e: UnknownHostException) {
            AppLogger.logger.info("Add file to watch history UnknownHostException:")
            e.printStackTrace()
            ErrorState(NetworkUnavailable)
        } catch (e: ConnectTimeoutException) {
            AppLogger.logger.info("Add file to watch history ConnectTimeoutException:")
            e.printStackTrace()
            ErrorState(ConnectTimeoutFailure)
        } catch (e: HttpRequestTimeoutException) {
            AppLogger.logger.info("Add file to watch history HttpRequestTimeoutException:")
            e.printStackTrace()
            ErrorState(HttpRequestTimeoutFailure)
        } catch (e: SocketTimeoutException) {
            AppLogger.logger.info("Add file to watch history SocketTimeoutException:")
            e.printStackTrace()
            ErrorState(SocketTimeoutFailure)
        } catch (e: RedirectResponseException) {
            AppLogger.logger.info("Add file to watch history RedirectResponseException:")
            e.printStackTrace()
            ErrorState(RedirectFailure)
        } catch (e: ClientRequestException) {
            // The status returned by the logger picks the failure: 403 gives the forbidden error,
            // 401 the unauthorized one, and any other client status, such as 404, the generic
            // client error.
            when (AppLogger.logErrorAndGetStatus(
                "Add file to watch history ClientRequestException:",
                e
            )) {
                HttpStatusCode.Forbidden -> {
                    ErrorState(ForbiddenFailure)
                }

                HttpStatusCode.Unauthorized -> {
                    ErrorState(UnauthorizedFailure)
                }

                else -> {
                    ErrorState(ClientErrorFailure)
                }
            }
        } catch (e: ServerResponseException) {
            AppLogger.logger.info("Add file to watch history ServerResponseException:")
            e.printStackTrace()
            ErrorState(ServerFailure)
        } catch (e: SerializationException) {
            AppLogger.logger.info("Add file to watch history SerializationException:")
            e.printStackTrace()
            ErrorState(SerializationFailure)
        } catch (e: JsonConvertException) {
            AppLogger.logger.info("Add file to watch history JsonConvertException:")
            e.printStackTrace()
            ErrorState(JsonFailure)
        } catch (e: SSLHandshakeException) {
            AppLogger.logger.info("Add file to watch history SSLHandshakeException:")
            e.printStackTrace()
            ErrorState(SslFailure)
        } catch (e: CertPathValidatorException) {
            AppLogger.logger.info("Add file to watch history CertPathValidatorException:")
            e.printStackTrace()
            ErrorState(SslFailure)
        } catch (e: Exception) {
            // Rethrows if the coroutine has been cancelled
            coroutineContext.ensureActive()

            // This catch comes last because Kotlin takes the first matching catch; placed earlier,
            // it would hide every specific mapping above.
            AppLogger.logger.info("Add file to watch history Exception:")
            e.printStackTrace()

            // Reached only when the coroutine is still active, so a cancelled call is never
            // reported as an unknown failure.
            ErrorState(UnknownFailure)
        }
    }
}
