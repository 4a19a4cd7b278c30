/*
 * Sends the device's Firebase Cloud Messaging token to the backend, authorised with the user's
 * stored token, and reports the outcome as a CommentAction. A single suspending invoke gets the
 * HTTP client, preferences repository and Firebase messaging instance from providers at call time.
 * It then posts the token wrapped in FcmTokenDto and treats only a 200 reply as success. Network,
 * timeout, redirect, HTTP status, serialization and TLS exceptions are each logged and mapped to a
 * matching error value, and a final catch-all handles everything else.
 */
package app.fcm

import app.catalog.CommentAction
import app.catalog.ErrorState
import app.ui5.ComposeHelpers
import app.catalog.SuccessResult
import app.coredata.UserPrefsRepository
import app.sync.awaitTask
import com.google.firebase.messaging.FirebaseMessaging
import dto.FcmTokenDto
import errors.ClientAuthError
import errors.ClientError
import errors.ClientRequestError
import errors.ConnectTimeoutError
import errors.HttpTimeoutError
import errors.JsonConvertError
import errors.NetworkError
import errors.RedirectError
import errors.SerializationError
import errors.ServerError
import errors.SocketTimeoutError
import errors.SslError
import errors.UnknownError
import javax.inject.Provider
import io.ktor.client.HttpClient
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.http.content.TextContent
import kotlinx.serialization.json.Json
import io.ktor.serialization.JsonConvertException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.nio.channels.UnresolvedAddressException
import java.security.cert.CertPathValidatorException
import javax.net.ssl.SSLHandshakeException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.serialization.SerializationException
import app.logging.AppLogger

/**
 * Dependencies are held as providers, so nothing is resolved until invoke runs, and each call gets
 * whatever instance the provider hands out then.
 */
class FcmTokenSubmitter(
    private val httpClient: Provider<HttpClient>,
    private val dataStoreRepository: Provider<UserPrefsRepository>,
    private val fcm: Provider<FirebaseMessaging>,
) {
    /**
     * Returns SuccessResult(Unit) on success and ErrorState otherwise; every failure is
     * mapped to an ErrorState except coroutine cancellation, which is rethrown.
     */
    suspend operator fun invoke(): CommentAction<Unit, ComposeHelpers> {
        return try {
            val client = httpClient.get()
            val response =
                client.post("https://backend.example/api/panel/set-device-id") {
                    // A missing user token becomes an empty string, so the request is still sent
                    // with an empty bearer value rather than failing here.
                    bearerAuth(dataStoreRepository.get().getUserToken().orEmpty())
                    // The Firebase token is awaited inside the request builder, so the request
                    // waits until the token task completes, and a failed task surfaces through the
                    // catch blocks below.
                    val fcmToken: String? = fcm.get().token.awaitTask()
                    // The DTO is encoded to a JSON string and wrapped in TextContent with an
                    // explicit content type. A null Firebase token is sent as an empty string.
                    setBody(TextContent(Json.encodeToString(FcmTokenDto(fcmToken ?: "")), ContentType.Application.Json))
                }

            AppLogger.logger.debug("Submit FCM token response call = ${response.call}")

            // Only an exact 200 counts as success; for example, a 204 or 201 reply falls to
            // UnknownError.
            if (response.status == HttpStatusCode.OK) {
                SuccessResult(Unit)
            } else {
                ErrorState(UnknownError)
            }
        } catch (ex: UnresolvedAddressException) {
            AppLogger.logger.error("Submit FCM token UnresolvedAddressException:")
            ex.printStackTrace()
            ErrorState(NetworkError)
        } catch (ex: UnknownHostException) {
            AppLogger.logger.error("Submit FCM token UnknownHostException:")
            ex.printStackTrace()
            ErrorState(NetworkError)
        } catch (ex: ConnectTimeoutException) {
            AppLogger.logger.error("Submit FCM token ConnectTimeoutException:")
            ex.printStackTrace()
            ErrorState(ConnectTimeoutError)
        } catch (ex: HttpRequestTimeoutException) {
            AppLogger.logger.error("Submit FCM token HttpRequestTimeoutException:")
            ex.printStackTrace()
            ErrorState(HttpTimeoutError)
        } catch (ex: SocketTimeoutException) {
            AppLogger.logger.error("Submit FCM token SocketTimeoutException:")
            ex.printStackTrace()
            ErrorState(SocketTimeoutError)
        } catch (ex: RedirectResponseException) {
            AppLogger.logger.error("Submit FCM token RedirectResponseException:")
            ex.printStackTrace()
            ErrorState(RedirectError)
        } catch (ex: ClientRequestException) {
            // Logs the exception and yields the status of the failed response
            AppLogger.logger.error("Submit FCM token ClientRequestException:")
            ex.printStackTrace()
            val status = ex.response.status
            // For example, a 401 gives ClientAuthError, a 400 gives ClientRequestError, and a 403
            // or 404 falls through to ClientError.
            when (status) {
                HttpStatusCode.Unauthorized -> ErrorState(ClientAuthError)
                HttpStatusCode.BadRequest -> ErrorState(ClientRequestError)
                else -> ErrorState(ClientError)
            }
        } catch (ex: ServerResponseException) {
            AppLogger.logger.error("Submit FCM token ServerResponseException:")
            ex.printStackTrace()
            ErrorState(ServerError)
        } catch (ex: SerializationException) {
            AppLogger.logger.error("Submit FCM token SerializationException:")
            ex.printStackTrace()
            ErrorState(SerializationError)
        } catch (ex: JsonConvertException) {
            AppLogger.logger.error("Submit FCM token JsonConvertException:")
            ex.printStackTrace()
            ErrorState(JsonConvertError)
        } catch (ex: SSLHandshakeException) {
            AppLogger.logger.error("Submit FCM token SSLHandshakeException:")
            ex.printStackTrace()
            ErrorState(SslError)
        } catch (ex: CertPathValidatorException) {
            AppLogger.logger.error("Submit FCM token CertPathValidatorException:")
            ex.printStackTrace()
            ErrorState(SslError)
        } catch (ex: Exception) {
            // Rethrows if the coroutine has been cancelled
            coroutineContext.ensureActive()
            AppLogger.logger.error("Submit FCM token Exception:")
            ex.printStackTrace()
            ErrorState(UnknownError)
        }
    }
}
