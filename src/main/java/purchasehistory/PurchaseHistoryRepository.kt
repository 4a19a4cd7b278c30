/*
 * Fetches the signed-in user's payment history from a fixed backend endpoint and returns it as a
 * Result instead of throwing. The suspend method gets the HTTP client and the token store from
 * providers on each call. It sends the stored token as an authorization header and, on a 200
 * response, maps each DTO to a PurchaseHistoryItem. A non-200 status or a caught exception is
 * logged and turned into a Result.Error that carries one of the imported error objects, so callers
 * branch on the error kind rather than on exception types.
 */
package purchasehistory

import app.catalog.Result
import app.coredata.DataStoreRepository
import app.data.model.GetPurchaseHistoryResponseDto
import app.logging.AppLogger
import app.network.addAuthorizationHeader
import app.ui5.ComposeHelpers
import errors.ClientAuthError as AuthError
import errors.ClientError
import errors.ConnectTimeoutError
import errors.JsonConvertError as JsonError
import errors.NetworkError
import errors.RedirectError
import errors.RequestTimeoutError
import errors.SerializationError
import errors.ServerError as ServerErrorResult
import errors.SslError as SecurityError
import errors.TimeoutError
import errors.Unauthorized as UnauthorizedError
import errors.UnknownError
import app.mapper.toPurchaseHistoryItem
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.get
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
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
 * Both dependencies are Providers read inside the method, not at construction, so each call uses
 * whatever instance the provider returns at that moment.
 */
class PurchaseHistoryRepository(private val httpClient: Provider<HttpClient>, private val dataStoreRepository: Provider<DataStoreRepository>) {

    /**
     * Returns Success with the mapped list, which is empty when purchaseDtos is empty. Otherwise
     * it returns Error with the category picked by the first catch clause, in declared order,
     * whose type matches the thrown exception.
     */
    suspend fun getPurchaseHistory(): Result<List<PurchaseHistoryItem>, ComposeHelpers> {
        try {
            val urlString = "https://backend.example/api/panel/financial/payments"
            val response: HttpResponse = httpClient.get().get {
                url(urlString)
                // The token is read inside the request builder, so a token changed in the store is
                // picked up on the next call without rebuilding this repository.
                val token = dataStoreRepository.get().getUserToken()
                addAuthorizationHeader(token)
            }

            AppLogger.logger.d("Get purchase history response call = ${response.call}")
            // Only an exact 200 is treated as success. Any other status that reaches this check
            // without throwing, for example 201 or 204, returns UnknownError and its body is never
            // parsed.
            if (response.status == HttpStatusCode.OK) {
                // Deserializing the body can throw SerializationException or JsonConvertException,
                // which the catch clauses below map to SerializationError and JsonError.
                val getPurchaseHistoryResponseDto = response.body<GetPurchaseHistoryResponseDto>()
                return Result.Success(getPurchaseHistoryResponseDto.purchaseDtos.map {
                    it.toPurchaseHistoryItem()
                })
            } else {
                return Result.Error(UnknownError)
            }
        } catch (e: UnresolvedAddressException) {
            AppLogger.logger.e("Get purchase history UnresolvedAddressException:")
            e.printStackTrace()
            return Result.Error(NetworkError)
        } catch (exception: UnknownHostException) {
            AppLogger.logger.e("Get purchase history UnknownHostException:")
            exception.printStackTrace()
            return Result.Error(NetworkError)
        } catch (e: ConnectTimeoutException) {
            AppLogger.logger.e("Get purchase history ConnectTimeoutException:")
            e.printStackTrace()
            return Result.Error(ConnectTimeoutError)
        } catch (e: HttpRequestTimeoutException) {
            AppLogger.logger.e("Get purchase history HttpRequestTimeoutException:")
            e.printStackTrace()
            return Result.Error(RequestTimeoutError)
        } catch (e: SocketTimeoutException) {
            AppLogger.logger.e("Get purchase history SocketTimeoutException:")
            e.printStackTrace()
            return Result.Error(TimeoutError)
        } catch (e: RedirectResponseException) {
            AppLogger.logger.e("Get purchase history RedirectResponseException:")
            e.printStackTrace()
            return Result.Error(RedirectError)
        } catch (e: ClientRequestException) {
            AppLogger.logger.e("Get purchase history ClientRequestException:")
            e.printStackTrace()
            // Splits 4xx responses: 401 maps to UnauthorizedError, 403 maps to AuthError, and any
            // other 4xx, such as 404, maps to ClientError.
            return if (e.response.status == HttpStatusCode.Unauthorized) {
                Result.Error(UnauthorizedError)
            } else if (e.response.status == HttpStatusCode.Forbidden) {
                Result.Error(AuthError)
            } else {
                Result.Error(ClientError)
            }
        } catch (e: ServerResponseException) {
            AppLogger.logger.e("Get purchase history ServerResponseException:")
            e.printStackTrace()
            return Result.Error(ServerErrorResult)
        } catch (e: SerializationException) {
            AppLogger.logger.e("Get purchase history SerializationException:")
            e.printStackTrace()
            return Result.Error(SerializationError)
        } catch (e: JsonConvertException) {
            AppLogger.logger.e("Get purchase history JsonConvertException:")
            e.printStackTrace()
            return Result.Error(JsonError)
        } catch (e: SSLHandshakeException) {
            // A failed TLS handshake and a failed certificate path check both map to
            // SecurityError, so callers cannot tell them apart.
            AppLogger.logger.e("Get purchase history SSLHandshakeException:")
            e.printStackTrace()
            return Result.Error(SecurityError)
        } catch (e: java.security.cert.CertPathValidatorException) {
            AppLogger.logger.e("Get purchase history CertPathValidatorException:")
            e.printStackTrace()
            return Result.Error(SecurityError)
        } catch (e: Exception) {
            // Rethrows if the calling coroutine has been cancelled
            coroutineContext.ensureActive()
            // This is reached only while the coroutine is still active. Without the ensureActive
            // check above, a CancellationException, which is also an Exception, would be logged
            // and returned as UnknownError instead of propagating.
            AppLogger.logger.e("Get purchase history Exception:")
            e.printStackTrace()
            return Result.Error(UnknownError)
        }
    }
}
