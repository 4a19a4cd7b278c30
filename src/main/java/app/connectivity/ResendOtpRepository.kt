/*
 * Sends a resend-OTP request to the server as a multipart form and turns most outcomes into a
 * ResendOtpResult instead of letting them throw. A 200 response is decoded and split into success
 * or failure by its success flag. Ktor's client, HTTP, network, TLS and decoding exceptions are
 * each mapped to their own error state. A 422 body is decoded for a field-level phone validation
 * message. Coroutine cancellation is rethrown by ensureActive rather than being reported as an
 * error.
 */
package app.connectivity

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.request
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.serialization.JsonConvertException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.nio.channels.UnresolvedAddressException
import java.security.cert.CertPathValidatorException
import javax.net.ssl.SSLHandshakeException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.serialization.SerializationException
import timber.log.Timber
import app.auth.ClientAuthError
import app.auth.ConnectTimeoutError
import app.auth.GenericError
import app.auth.InvalidPhoneNumberState
import app.auth.JsonError
import app.auth.NoNetworkError
import app.auth.RedirectError
import app.auth.RequestTimeoutError
import app.auth.SerializationError
import app.auth.ServerError
import app.auth.SocketTimeoutError
import app.auth.SslError
import app.auth.UnknownError
import app.auth.ValidationError
import app.otp.result.ResendOtpResult
import app.login.verification.remote.ResendOtpResponseDto
import app.login.verification.remote.ResendOtp422ResponseDto
import app.catalog.ErrorState
import app.catalog.SuccessResult
import javax.inject.Provider

/**
 * Holds only a Provider, so get() is called on every request rather than the class keeping an
 * HttpClient itself.
 */
class ResendOtpRepository constructor(
    private val httpClient: Provider<HttpClient>
)  {
    /**
     * Sends otpSessionId as the form field "phone" and builds the result from the response status
     * and body, or from the exception type when the call throws.
     */
    suspend fun resendOtp(
        otpSessionId: String
    ): ResendOtpResult {
        try {
            val response = httpClient.get().post {
                method = HttpMethod.Post
                url("https://app.example/api/login")
                setBody(MultiPartFormDataContent(formData { append("phone", otpSessionId) }))
            }
            Timber.d("Resend OTP response call = ${response.request.call}")
            // Only 200 is inspected here; any other status that returns without throwing, such as
            // 204, falls to GenericError.
            return when (response.status) {
                HttpStatusCode.OK -> {
                    val responseBody = response.body<ResendOtpResponseDto>()
                    // A null success counts as failure, just as false does, because the check is
                    // an explicit comparison with true.
                    if (responseBody.success == true) {
                        ResendOtpResult(
                            result = SuccessResult(Unit)
                        )
                    } else {
                        // A failure body with message "bad number" becomes
                        // InvalidPhoneNumberState("bad number"); a null message becomes
                        // GenericError.
                        ResendOtpResult(
                            result = ErrorState(
                                responseBody.message?.let { InvalidPhoneNumberState(it) }
                                    ?: GenericError
                            )
                        )
                    }
                }

                else -> {
                    ResendOtpResult(
                        result = ErrorState(GenericError)
                    )
                }
            }
        } catch (e: UnresolvedAddressException) {
            // This exception and UnknownHostException both mean the host could not be resolved, so
            // both map to NoNetworkError.
            Timber.e("Resend OTP UnresolvedAddressException:")
            e.printStackTrace()
            return ResendOtpResult(result = ErrorState(NoNetworkError))
        } catch (e: UnknownHostException) {
            Timber.e("Resend OTP UnknownHostException:")
            e.printStackTrace()
            return ResendOtpResult(result = ErrorState(NoNetworkError))
        } catch (e: ConnectTimeoutException) {
            // The three timeout types stay separate so callers can tell a connect timeout, a
            // whole-request timeout and a socket read timeout apart.
            Timber.e("Resend OTP ConnectTimeoutException:")
            e.printStackTrace()
            return ResendOtpResult(result = ErrorState(ConnectTimeoutError))
        } catch (e: HttpRequestTimeoutException) {
            Timber.e("Resend OTP HttpRequestTimeoutException:")
            e.printStackTrace()
            return ResendOtpResult(result = ErrorState(RequestTimeoutError))
        } catch (e: SocketTimeoutException) {
            Timber.e("Resend OTP SocketTimeoutException:")
            e.printStackTrace()
            return ResendOtpResult(result = ErrorState(SocketTimeoutError))
        } catch (e: RedirectResponseException) {
            // Ktor's response validation, when enabled, throws this for 3xx,
            // ClientRequestException for 4xx and ServerResponseException for 5xx.
            Timber.e("Resend OTP RedirectResponseException:")
            e.printStackTrace()
            return ResendOtpResult(result = ErrorState(RedirectError))
        } catch (
            e: ClientRequestException
        ) {
            Timber.e("Resend OTP ClientRequestException:")
            e.printStackTrace()
            // The failed response is still attached to the exception, so its status and body can
            // be read here.
            val response = e.response
            return when (response.status) {
                HttpStatusCode.UnprocessableEntity -> {
                    // A body that cannot be decoded is handled like one without errors.
                    val errors = try {
                        response.body<ResendOtp422ResponseDto>().errors
                    } catch (decodeError: Exception) {
                        // Rethrows if the coroutine was cancelled during decoding, so cancellation
                        // is not swallowed as a decode failure.
                        coroutineContext.ensureActive()
                        Timber.e("Resend OTP 422 body decoding Exception:")
                        decodeError.printStackTrace()
                        null
                    }
                    // With errors present but phone null or empty, phoneNumberError is null and no
                    // explicit result is set. With ["Invalid number", "Too short"], only "Invalid
                    // number" is kept.
                    if (errors != null) {
                        // The first validation message of the 422 body, if any
                        ResendOtpResult(
                            phoneNumberError = errors.phone?.firstOrNull()?.let { ValidationError(it) }
                        )
                    } else {
                        ResendOtpResult(
                            result = ErrorState(
                                UnknownError
                            )
                        )
                    }
                }

                // A 401 becomes ClientAuthError; every other 4xx except 422 becomes UnknownError.
                HttpStatusCode.Unauthorized -> {
                    ResendOtpResult(
                        result = ErrorState(
                            ClientAuthError
                        )
                    )
                }

                else -> {
                    ResendOtpResult(
                        result = ErrorState(
                            UnknownError
                        )
                    )
                }
            }
        } catch (e: ServerResponseException) {
            // Any 5xx maps to ServerError without its body being read.
            Timber.e("Resend OTP ServerResponseException:")
            e.printStackTrace()
            return ResendOtpResult(result = ErrorState(ServerError))
        } catch (e: SerializationException) {
            // Body decoding failures on the 200 path end up in this handler or in the
            // JsonConvertException handler below, depending on which exception the converter
            // throws.
            Timber.e("Resend OTP SerializationException:")
            e.printStackTrace()
            return ResendOtpResult(result = ErrorState(SerializationError))
        } catch (e: JsonConvertException) {
            Timber.e("Resend OTP JsonConvertException:")
            e.printStackTrace()
            return ResendOtpResult(result = ErrorState(JsonError))
        } catch (e: SSLHandshakeException) {
            // Both a failed handshake and a rejected certificate chain map to the same SslError.
            Timber.e("Resend OTP SSLHandshakeException:")
            e.printStackTrace()
            return ResendOtpResult(result = ErrorState(SslError))
        } catch (e: CertPathValidatorException) {
            Timber.e("Resend OTP CertPathValidatorException:")
            e.printStackTrace()
            return ResendOtpResult(result = ErrorState(SslError))
        } catch (e: Exception) {
            // CancellationException is an Exception, so this call is needed to rethrow
            // cancellation before anything else is reported as GenericError.
            coroutineContext.ensureActive()
            Timber.e("Resend OTP Exception:")
            e.printStackTrace()
            return ResendOtpResult(result = ErrorState(GenericError))
        }
    }
}
