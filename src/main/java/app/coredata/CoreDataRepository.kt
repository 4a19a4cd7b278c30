/*
 * Fetches reference data from a backend with Ktor, stores it in a local cache through loadEntries,
 * and turns the outcome into a FetchCoreDataState. The HTTP client and the cache holder come from
 * Provider wrappers that are resolved inside the fetch itself. A 200 response is deserialized,
 * mapped to model lists and handed to the cache. Every other outcome becomes an ErrorState with a
 * failure type picked by exception class, except coroutine cancellation, which is rethrown.
 */
package app.coredata

import app.catalog.ErrorState
import app.catalog.SuccessResult
import app.database.CacheHolder
import app.database.loadEntries
import app.logging.AppLogger
import app.mapper.toDomainModel
import app.mapper.toImageModel
import errors.ClientAuthError as AuthFailure
import errors.ClientRequestError as ClientFailure
import errors.ConnectTimeoutError as ConnectTimeoutFailure
import errors.HttpTimeoutError as HttpTimeoutFailure
import errors.JsonConvertError as JsonFailure
import errors.NetworkError as NetworkFailure
import errors.RedirectError as RedirectFailure
import errors.SerializationError as SerializationFailure
import errors.ServerError as ServerErrorFailure
import errors.SslError as ServerFailure
import errors.SocketTimeoutError as TimeoutFailure
import errors.UnknownError as UnknownFailure
import app.remote.dto.CoreDataDto
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.get
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.request
import io.ktor.http.HttpStatusCode
import io.ktor.serialization.JsonConvertException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.nio.channels.UnresolvedAddressException
import java.security.cert.CertPathValidatorException
import javax.inject.Provider
import javax.net.ssl.SSLHandshakeException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.serialization.SerializationException

/**
 * The cache Provider is resolved only on a 200 response, so failed fetches never touch the cache
 * holder.
 */
class CoreDataRepository(
    private val httpClient: Provider<HttpClient>,
    private val coreDataDao: Provider<CacheHolder>,
) {

    /**
     * Handled failures are returned as ErrorState rather than thrown, so callers only need to
     * branch on the returned state.
     */
    suspend fun fetchCoreData(): FetchCoreDataState {
        try {
            val client = httpClient.get()
            val response: HttpResponse = client.get("https://backend.example/api/base/all-bases")
            AppLogger.logger.debug("Get core data response call = ${response.request.call}")

            val status = response.status
            // Only 200 counts as success; any other status that comes back without an exception,
            // for example 204, maps to UnknownFailure.
            return when (status) {
                HttpStatusCode.OK -> {
                    // Deserialization failures here throw SerializationException or
                    // JsonConvertException, which the catches below map to their own failure
                    // types.
                    val mainData = response.body<CoreDataDto>()
                    with(mainData) {
                        // A null DTO list is passed on as null rather than as an empty list, so
                        // loadEntries decides what a missing category means; its return value
                        // becomes the SuccessResult payload.
                        SuccessResult(
                            coreDataDao.get().loadEntries(
                                languages = languageDtos?.map { it.toImageModel() },
                                years = yearDtos?.map { it.toDomainModel() },
                                categories = categoryDtos?.map { it.toDomainModel() },
                                accents = accentDtos?.map { it.toDomainModel() },
                                ratings = ageDtos?.map { it.toDomainModel() }
                            )
                        )
                    }
                }
                else -> {
                    ErrorState(UnknownFailure)
                }
            }
        } catch (e: UnresolvedAddressException) {
            // An unresolved address and an unknown host below both mean the host name could not be
            // used, so both map to NetworkFailure.
            AppLogger.logger.error("Get core data UnresolvedAddressException:")
            e.printStackTrace()
            return ErrorState(NetworkFailure)
        }catch (e: UnknownHostException) {
            AppLogger.logger.error("Get core data UnknownHostException:")
            e.printStackTrace()
            return ErrorState(NetworkFailure)
        } catch (e: ConnectTimeoutException) {
            // The three timeout catches keep connect, whole-request and socket timeouts apart, so
            // callers get ConnectTimeoutFailure, HttpTimeoutFailure and TimeoutFailure
            // respectively.
            AppLogger.logger.error("Get core data ConnectTimeoutException:")
            e.printStackTrace()
            return ErrorState(ConnectTimeoutFailure)
        } catch (e: HttpRequestTimeoutException) {
            AppLogger.logger.error("Get core data HttpRequestTimeoutException:")
            e.printStackTrace()
            return ErrorState(HttpTimeoutFailure)
        } catch (e: SocketTimeoutException) {
            AppLogger.logger.error("Get core data SocketTimeoutException:")
            e.printStackTrace()
            return ErrorState(TimeoutFailure)
        } catch (e: RedirectResponseException) {
            // Ktor throws these response exceptions only when the client validates status codes;
            // without that, such statuses reach the when above instead.
            AppLogger.logger.error("Get core data RedirectResponseException:")
            e.printStackTrace()
            return ErrorState(RedirectFailure)
        } catch (e: ClientRequestException) {
            AppLogger.logger.error("Get core data ClientRequestException:")
            e.printStackTrace()
            // Only 401 yields AuthFailure; for example 403 or 404 yields ClientFailure.
            return if (e.response.status == HttpStatusCode.Unauthorized) {
                ErrorState(AuthFailure)
            } else {
                ErrorState(ClientFailure)
            }
        } catch (e: ServerResponseException) {
            AppLogger.logger.error("Get core data ServerResponseException:")
            e.printStackTrace()
            return ErrorState(ServerErrorFailure)
        } catch (e: SerializationException) {
            AppLogger.logger.error("Get core data SerializationException:")
            e.printStackTrace()
            return ErrorState(SerializationFailure)
        } catch (e: JsonConvertException) {
            AppLogger.logger.error("Get core data JsonConvertException:")
            e.printStackTrace()
            return ErrorState(JsonFailure)
        } catch (e: SSLHandshakeException) {
            // TLS handshake failures and certificate path failures share ServerFailure, which is
            // the alias for SslError.
            AppLogger.logger.error("Get core data SSLHandshakeException:")
            e.printStackTrace()
            return ErrorState(ServerFailure)
        } catch (e: CertPathValidatorException) {
            AppLogger.logger.error("Get core data CertPathValidatorException:")
            e.printStackTrace()
            return ErrorState(ServerFailure)
        } catch (e: Exception) {
            // Let cancellation propagate instead of reporting it as a failure
            coroutineContext.ensureActive()
            // After ensureActive returns, the coroutine is still active, so the exception is a
            // genuine error and not a cancellation.
            AppLogger.logger.error("Get core data Exception:")
            e.printStackTrace()
            // Anything not matched above, such as an exception thrown from loadEntries or a
            // mapper, ends up as UnknownFailure.
            return ErrorState(UnknownFailure)
        }
    }
}
