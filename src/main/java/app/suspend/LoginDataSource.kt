/*
 * Sends a phone number to a login endpoint and turns the HTTP outcome into a LoginResult. login
 * gets a client from the provider on every call, posts a form body, and decodes the JSON body only
 * for a 200 status. Each Exception raised on the way is caught and mapped to an error type. When
 * the client reports a 4xx as ClientRequestException, the status is inspected further, so a 422
 * can become a phone-number validation error instead of a general failure. The catch-all handlers
 * check for coroutine cancellation before mapping anything.
 */
package app.suspend

import app.catalog.ErrorState
import app.catalog.SuccessResult
import app.error.ConnectTimeoutError
import app.error.GenericError
import app.error.InvalidPhoneNumber
import app.error.JsonConvertError
import app.error.LoginFailed
import app.error.RedirectError
import app.error.RejectedError
import app.error.RequestTimeoutError
import app.error.SerializationError
import app.error.ServerResponseError
import app.error.SocketTimeoutError
import app.error.SslError
import app.error.UnknownError
import app.error.UnknownHostError
import app.login.LoginResult
import auth.login.remote.Login422ResponseDto
import auth.login.remote.LoginResponseDto
import javax.inject.Provider
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.forms.FormDataContent
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.request
import io.ktor.http.HttpStatusCode
import io.ktor.http.parameters
import io.ktor.serialization.JsonConvertException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.nio.channels.UnresolvedAddressException
import java.security.cert.CertPathValidatorException
import javax.net.ssl.SSLHandshakeException
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.serialization.SerializationException
import app.logging.AppLogger

/**
 * The HttpClient is fetched through the Provider inside login rather than stored, so each call
 * uses whatever instance the provider hands out at that moment.
 */
class LoginDataSource(private val httpClient: Provider<HttpClient>) {

    /**
     * The result carries either an outcome in result or a field error in phoneNumberError. The 422
     * branch below sets only phoneNumberError.
     */
    suspend fun login(phoneNumber: String): LoginResult {
        return try {
            val response: HttpResponse =
                (httpClient.get()).post("https://app-backend.example/api/login") {
                    // The phone number is sent as a form-encoded body
                    setBody(FormDataContent(parameters { append("phone", phoneNumber) }))
                }

            AppLogger.logger.d("Login response call = " + response.request.call)

            // Only 200 is decoded. Any other status that comes back without an exception, such as
            // 204, ends as GenericError.
            when (response.status) {
                HttpStatusCode.OK -> {
                    val loginResponse = response.body<LoginResponseDto>()
                    // isSuccess is nullable, so a missing flag counts as failure, the same as
                    // false.
                    if (loginResponse.isSuccess == true) {
                        LoginResult(result = SuccessResult(Unit))
                    } else {
                        // A server message becomes LoginFailed with that text. If there is no
                        // message, the result falls back to GenericError.
                        loginResponse.message?.let {
                            LoginResult(
                                result = ErrorState(LoginFailed(it))
                            )
                        }
                            ?: LoginResult(result = ErrorState(GenericError))
                    }
                }

                else -> LoginResult(result = ErrorState(GenericError))
            }
        } catch (e: UnresolvedAddressException) {
            // Unresolved addresses and unknown hosts both map to UnknownHostError. The caller
            // cannot tell the two apart.
            AppLogger.logger.error("Login UnresolvedAddressException:")
            e.printStackTrace()
            LoginResult(result = ErrorState(UnknownHostError))
        } catch (e: UnknownHostException) {
            AppLogger.logger.error("Login UnknownHostException:")
            e.printStackTrace()
            LoginResult(result = ErrorState(UnknownHostError))
        } catch (e: ConnectTimeoutException) {
            AppLogger.logger.error("Login ConnectTimeoutException:")
            e.printStackTrace()
            LoginResult(result = ErrorState(ConnectTimeoutError))
        } catch (e: HttpRequestTimeoutException) {
            AppLogger.logger.error("Login HttpRequestTimeoutException:")
            e.printStackTrace()
            LoginResult(result = ErrorState(RequestTimeoutError))
        } catch (e: SocketTimeoutException) {
            AppLogger.logger.error("Login SocketTimeoutException:")
            e.printStackTrace()
            LoginResult(result = ErrorState(SocketTimeoutError))
        } catch (e: RedirectResponseException) {
            AppLogger.logger.error("Login RedirectResponseException:")
            e.printStackTrace()
            LoginResult(result = ErrorState(RedirectError))
        } catch (e: ClientRequestException) {
            // This branch covers 4xx responses. It is separate from the redirect and server
            // branches, which catch other response exception types.
            AppLogger.logger.error("Login ClientRequestException:")
            e.printStackTrace()
            when (e.response.status) {
                HttpStatusCode.UnprocessableEntity -> {
                    // A failure while reading the 422 body must be caught here. Exceptions thrown
                    // inside a catch block are not handled by the sibling catches, so they would
                    // escape login.
                    val errorsDto = try {
                        e.response.body<Login422ResponseDto>().errorsDto
                    } catch (parseError: Exception) {
                        // ensureActive rethrows if the coroutine was cancelled, so a cancellation
                        // during the body read is not treated as a parse error.
                        currentCoroutineContext().ensureActive()
                        AppLogger.logger.error("Login 422 body could not be read:")
                        parseError.printStackTrace()
                        null
                    }
                    if (errorsDto != null) {
                        // Only the first phone error is kept. With a null or empty list,
                        // phoneNumberError stays null.
                        val phoneError = errorsDto.phoneNumberErrors?.firstOrNull()
                        LoginResult(
                            phoneNumberError = phoneError?.let { InvalidPhoneNumber(it) }
                        )
                    } else {
                        LoginResult(result = ErrorState(UnknownError))
                    }
                }
                // A 410 Gone status means the login was rejected rather than malformed.
                HttpStatusCode.Gone -> {
                    LoginResult(result = ErrorState(RejectedError))
                }
                else -> LoginResult(result = ErrorState(UnknownError))
            }
        } catch (e: ServerResponseException) {
            AppLogger.logger.error("Login ServerResponseException:")
            e.printStackTrace()
            // Every 5xx status maps to the same shared ServerResponseError instance.
            LoginResult(result = ErrorState(ServerResponseError.Instance))
        } catch (e: SerializationException) {
            AppLogger.logger.error("Login SerializationException:")
            e.printStackTrace()
            LoginResult(result = ErrorState(SerializationError))
        } catch (e: JsonConvertException) {
            AppLogger.logger.error("Login JsonConvertException:")
            e.printStackTrace()
            LoginResult(result = ErrorState(JsonConvertError))
        } catch (e: SSLHandshakeException) {
            AppLogger.logger.error("Login SSLHandshakeException:")
            e.printStackTrace()
            LoginResult(result = ErrorState(SslError))
        } catch (e: CertPathValidatorException) {
            AppLogger.logger.error("Login CertPathValidatorException:")
            e.printStackTrace()
            LoginResult(result = ErrorState(SslError))
        } catch (e: Exception) {
            // This catch must stay last, because it would shadow every more specific handler above
            // it. ensureActive keeps a CancellationException, which is itself an Exception, from
            // being turned into GenericError.
            currentCoroutineContext().ensureActive()
            AppLogger.logger.error("Login Exception:")
            e.printStackTrace()
            LoginResult(result = ErrorState(GenericError))
        }
    }
}
