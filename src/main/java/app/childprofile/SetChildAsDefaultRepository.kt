/*
 * Sends one authenticated PUT that marks a child profile as the default and turns every outcome
 * into a Result instead of letting exceptions escape. The HTTP client and the data store come in
 * lazily; the store supplies the auth token before the request and, only on a confirmed success,
 * records the new default child id afterwards. Any exception the call raises is logged and mapped
 * to one SetChildAsDefaultError variant, with cancellation being the only case rethrown.
 */
package app.childprofile

import app.catalog.Result
import app.coredata.DataStoreRepository
import app.error.SetChildAsDefaultError as AppError
import app.error.SetChildAsDefaultError.SslHandshake as CertificateError
import app.error.SetChildAsDefaultError.Forbidden as ClientRequestError
import app.error.SetChildAsDefaultError.ConnectTimeout as ConnectTimeoutError
import app.error.SetChildAsDefaultError.RequestTimeout as HttpTimeoutError
import app.error.SetChildAsDefaultError.JsonConversion as JsonConvertError
import app.error.SetChildAsDefaultError.ClientRequest as NetworkError
import app.error.SetChildAsDefaultError.Redirect as RedirectError
import app.error.SetChildAsDefaultError.DismissEvent as ResponseStatusError
import app.error.SetChildAsDefaultError.Serialization as SerializationError
import app.error.SetChildAsDefaultError.Server as ServerError
import app.error.SetChildAsDefaultError.SetChildAsDefaultFailed
import app.error.SetChildAsDefaultError.SocketTimeout as SocketTimeoutError
import app.error.SetChildAsDefaultError.SomethingWentWrong as UnknownError
import app.error.SetChildAsDefaultError.ConnectionUnavailable as UnknownHostError
import app.logging.AppLogger
import app.network.addAuthorizationHeader
import app.models.SetChildAsDefaultResponseDto
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.put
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
 * Both dependencies are dagger.Lazy, so the client and the store are built on the first get()
 * inside invoke and not when this repository is constructed.
 */
class SetChildAsDefaultRepository(
    private val httpClient: dagger.Lazy<HttpClient>,
    private val dataStoreRepository: dagger.Lazy<DataStoreRepository>,
) {
    /**
     * The child id is placed in the request path as given, so it must already be in the form the
     * server expects; the same string is parsed as a Long later on.
     */
    suspend operator fun invoke(childId: String): Result<Unit, AppError> {
        return try {
            val response = httpClient.get().put(
                urlString = "https://2zabanesho.com/api/panel/user-profiles/$childId/set-as-default"
            ) {
                // The token is read from the store on every call, so a token changed between calls
                // is picked up without rebuilding this repository.
                addAuthorizationHeader(dataStoreRepository.get().getUserToken())
            }
            AppLogger.d("Set child as default response call = ${response.call}")
            // Only an exact 200 goes on to parse the body; any other status that reaches this
            // check without throwing, such as 204, ends as UnknownError.
            if (response.status == HttpStatusCode.OK) {
                val responseDto = response.body<SetChildAsDefaultResponseDto>()
                // isSuccess is a nullable Boolean, so both false and null fall through to the
                // failure branch.
                if (responseDto.isSuccess == true) {
                    // The id is stored only after the server confirms success, so a failed call
                    // leaves the stored default as it was. A non-numeric id such as "abc" throws
                    // NumberFormatException here, and the last catch turns it into UnknownError
                    // even though the server has already accepted the change.
                    dataStoreRepository.get().storeDefaultChildId(childId.toLong())
                    Result.Success(Unit)
                } else {
                    // A server message becomes SetChildAsDefaultFailed(message); a null message
                    // gives UnknownError, so callers see a message only when the server sent one.
                    responseDto.message?.let { message ->
                        Result.Error(SetChildAsDefaultFailed(message))
                    } ?: Result.Error(UnknownError)
                }
            } else {
                Result.Error(UnknownError)
            }
        } catch (e: UnresolvedAddressException) {
            AppLogger.e("Set child as default UnresolvedAddressException:")
            e.printStackTrace()
            // Unresolved-address and unknown-host failures both end as the same no-connection
            // error.
            Result.Error(UnknownHostError)
        } catch (e: UnknownHostException) {
            AppLogger.e("Set child as default UnknownHostException:")
            e.printStackTrace()
            Result.Error(UnknownHostError)
        } catch (e: ConnectTimeoutException) {
            AppLogger.e("Set child as default ConnectTimeoutException:")
            e.printStackTrace()
            Result.Error(ConnectTimeoutError)
        } catch (e: HttpRequestTimeoutException) {
            AppLogger.e("Set child as default HttpRequestTimeoutException:")
            e.printStackTrace()
            Result.Error(HttpTimeoutError)
        } catch (e: SocketTimeoutException) {
            AppLogger.e("Set child as default SocketTimeoutException:")
            e.printStackTrace()
            Result.Error(SocketTimeoutError)
        } catch (e: RedirectResponseException) {
            AppLogger.e("Set child as default RedirectResponseException:")
            e.printStackTrace()
            Result.Error(RedirectError)
        } catch (e: ClientRequestException) {
            AppLogger.e("Set child as default ClientRequestException:")
            e.printStackTrace()
            // Only 401 and 403 get their own variants; every other 4xx status, for example 404,
            // becomes NetworkError.
            when (e.response.status) {
                HttpStatusCode.Unauthorized -> Result.Error(ResponseStatusError)

                HttpStatusCode.Forbidden -> Result.Error(ClientRequestError)

                else -> Result.Error(NetworkError)
            }
        } catch (e: ServerResponseException) {
            AppLogger.e("Set child as default ServerResponseException:")
            e.printStackTrace()
            Result.Error(ServerError)
        } catch (e: SerializationException) {
            AppLogger.e("Set child as default SerializationException:")
            e.printStackTrace()
            Result.Error(SerializationError)
        } catch (e: JsonConvertException) {
            AppLogger.e("Set child as default JsonConvertException:")
            e.printStackTrace()
            Result.Error(JsonConvertError)
        } catch (e: SSLHandshakeException) {
            AppLogger.e("Set child as default SSLHandshakeException:")
            e.printStackTrace()
            Result.Error(CertificateError)
        } catch (e: CertPathValidatorException) {
            AppLogger.e("Set child as default CertPathValidatorException:")
            e.printStackTrace()
            // Certificate path failures are reported the same way as handshake failures.
            Result.Error(CertificateError)
        } catch (e: Exception) {
            // This catch also matches CancellationException, so ensureActive rethrows it when the
            // coroutine has been cancelled; without it a cancelled call would be logged and
            // returned as UnknownError.
            currentCoroutineContext().ensureActive()
            AppLogger.e("Set child as default Exception:")
            e.printStackTrace()
            Result.Error(UnknownError)
        }
    }
}
