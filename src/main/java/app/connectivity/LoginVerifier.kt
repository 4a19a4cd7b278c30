/*
 * Sends a phone number and one-time code as a multipart form POST to the login endpoint and turns
 * every outcome into a VerifyLoginResult. On a 200 response whose body reports success with a
 * non-blank token, the token is stored through the user prefs repository and then the FCM token
 * submitter is invoked, in that order, before success is returned. Other statuses that reach the
 * status check, failed body checks and each caught exception type are mapped to a distinct
 * failure. A 422 response is decoded into separate phone and code field errors.
 */
package app.connectivity

import app.auth.ClientFailure
import app.auth.GenericFailure
import app.auth.InvalidOtpFailure
import app.auth.InvalidPhoneNumberFailure
import app.auth.JsonFailure
import app.auth.NetworkFailure
import app.auth.RedirectFailure
import app.auth.RequestTimeoutFailure
import app.auth.SerializationFailure
import app.auth.ServerFailure
import app.auth.SocketTimeoutFailure
import app.auth.SslFailure
import app.auth.TimeoutFailure
import app.auth.UnknownFailure
import app.auth.VerifyLoginFailure
import app.catalog.ErrorState
import app.catalog.SuccessResult
import app.coredata.UserPrefsRepository
import app.fcm.FcmTokenSubmitter
import app.otp.result.VerifyLoginResult
import javax.inject.Provider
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
import io.ktor.client.statement.request
import io.ktor.http.HttpStatusCode
import kotlinx.coroutines.ensureActive
import app.logging.AppLogger
import login.verification.remote.VerifyLogin422ResponseDto
import login.verification.remote.VerifyLoginResponseDto
import kotlin.coroutines.coroutineContext

/**
 * Holds no state besides the three providers; each is resolved with get() only where it is used,
 * so a call that fails before success never obtains the prefs repository or the token submitter.
 */
class LoginVerifier(
    private val httpClient: Provider<HttpClient>,
    private val doZabaneShoDataStoreRepository: Provider<UserPrefsRepository>,
    private val submitFcmTokenRepository: Provider<FcmTokenSubmitter>,
) {

    /**
     * Ordinary exceptions never escape: every path returns a VerifyLoginResult holding either a
     * result or the two field errors, while coroutine cancellation is rethrown through the
     * ensureActive checks in the catch-all handlers.
     */
    suspend fun loginAndVerify(
        phoneNumber: String,
        verificationCode: String,
    ): VerifyLoginResult {
        try {
            val ktorfit = httpClient.get()

            val response =
                ktorfit.post("https://service.example/api/login") {
                    setBody(
                        MultiPartFormDataContent(
                            formData {
                                append("phone", phoneNumber)
                                append("code", verificationCode)
                            }
                        )
                    )
                }
            AppLogger.logger.debug("Verify login response call = ${response.request.call}")

            // Any status other than exactly 200, for example 201 or 204, is reported as
            // GenericFailure without reading the body.
            if (response.status != HttpStatusCode.OK) {
                return VerifyLoginResult(result = ErrorState(GenericFailure))
            }

            val body = response.body<VerifyLoginResponseDto>()
            val token = body.token

            // All three must hold: isSuccess must be true (null counts as false), and the token
            // must be non-null and not blank, so a token made only of spaces fails.
            val isOk = body.isSuccess == true &&
                    token != null &&
                    !token.isBlank()

            if (isOk) {
                // The elvis fallback is never taken because isOk has already ruled out a null
                // token; if storing or submitting throws, the generic Exception handler below
                // returns GenericFailure.
                doZabaneShoDataStoreRepository.get().storeUserToken(token ?: "")
                submitFcmTokenRepository.get().invoke()
                return VerifyLoginResult(result = SuccessResult(Unit))
            } else {
                // A non-null server message becomes VerifyLoginFailure carrying that text; with no
                // message the result falls back to GenericFailure.
                body.message?.let {
                    return VerifyLoginResult(result = ErrorState(VerifyLoginFailure(it)))
                }
                return VerifyLoginResult(result = ErrorState(GenericFailure))
            }
        } catch (e: java.nio.channels.UnresolvedAddressException) {
            AppLogger.logger.error("Verify login UnresolvedAddressException:")
            e.printStackTrace()
            return VerifyLoginResult(result = ErrorState(NetworkFailure))
        } catch (e: java.net.UnknownHostException) {
            AppLogger.logger.error("Verify login UnknownHostException:")
            e.printStackTrace()
            return VerifyLoginResult(result = ErrorState(NetworkFailure))
        } catch (e: ConnectTimeoutException) {
            AppLogger.logger.error("Verify login ConnectTimeoutException:")
            e.printStackTrace()
            return VerifyLoginResult(result = ErrorState(TimeoutFailure))
        } catch (e: HttpRequestTimeoutException) {
            AppLogger.logger.error("Verify login HttpRequestTimeoutException:")
            e.printStackTrace()
            return VerifyLoginResult(result = ErrorState(RequestTimeoutFailure))
        } catch (e: java.net.SocketTimeoutException) {
            AppLogger.logger.error("Verify login SocketTimeoutException:")
            e.printStackTrace()
            return VerifyLoginResult(result = ErrorState(SocketTimeoutFailure))
        } catch (e: RedirectResponseException) {
            AppLogger.logger.error("Verify login RedirectResponseException:")
            e.printStackTrace()
            return VerifyLoginResult(result = ErrorState(RedirectFailure))
        } catch (e: ClientRequestException) {
            AppLogger.logger.error("Verify login ClientRequestException:")
            e.printStackTrace()
            // Only 422 and 404 get specific handling; any other client status, such as 400 or 401,
            // becomes UnknownFailure.
            when (e.response.status) {
                HttpStatusCode.UnprocessableEntity -> {
                    // Validation errors for the submitted fields
                    // A body that cannot be decoded is handled like one without errors.
                    val errors = try {
                        e.response.body<VerifyLogin422ResponseDto>().errors
                    } catch (decodeError: Exception) {
                        // Rethrows if the coroutine was cancelled while the body was decoding, so
                        // cancellation is not turned into a null errors value.
                        coroutineContext.ensureActive()
                        AppLogger.logger.error("Verify login 422 body decoding Exception:")
                        decodeError.printStackTrace()
                        null
                    }

                    if (errors != null) {
                        // Only the first message of each list is kept, for example ["too short",
                        // "invalid"] gives InvalidPhoneNumberFailure("too short"); a missing or
                        // empty list leaves that field error null.
                        val phoneNumberErrorString = errors.phoneNumberErrors?.firstOrNull()
                        val phoneNumberError =
                            phoneNumberErrorString?.let { InvalidPhoneNumberFailure(it) }

                        val verificationCodeErrorString = errors.otpErrors?.firstOrNull()
                        val verificationCodeError =
                            verificationCodeErrorString?.let { InvalidOtpFailure(it) }

                        // No result argument is passed here, only field errors; both can be null
                        // when the body had an errors object but neither list held a message.
                        return VerifyLoginResult(
                            phoneNumberError = phoneNumberError,
                            otpError = verificationCodeError,
                        )
                    }

                    // Reached when the 422 body had no errors object or could not be decoded.
                    return VerifyLoginResult(result = ErrorState(UnknownFailure))
                }

                HttpStatusCode.NotFound -> {
                    return VerifyLoginResult(result = ErrorState(ClientFailure))
                }

                else -> {
                    return VerifyLoginResult(result = ErrorState(UnknownFailure))
                }
            }
        } catch (e: ServerResponseException) {
            AppLogger.logger.error("Verify login ServerResponseException:")
            e.printStackTrace()
            return VerifyLoginResult(result = ErrorState(ServerFailure))
        } catch (e: kotlinx.serialization.SerializationException) {
            AppLogger.logger.error("Verify login SerializationException:")
            e.printStackTrace()
            return VerifyLoginResult(result = ErrorState(SerializationFailure))
        } catch (e: io.ktor.serialization.JsonConvertException) {
            AppLogger.logger.error("Verify login JsonConvertException:")
            e.printStackTrace()
            return VerifyLoginResult(result = ErrorState(JsonFailure))
        } catch (e: javax.net.ssl.SSLHandshakeException) {
            AppLogger.logger.error("Verify login SSLHandshakeException:")
            e.printStackTrace()
            return VerifyLoginResult(result = ErrorState(SslFailure))
        } catch (e: java.security.cert.CertPathValidatorException) {
            AppLogger.logger.error("Verify login CertPathValidatorException:")
            e.printStackTrace()
            return VerifyLoginResult(result = ErrorState(SslFailure))
        } catch (e: Exception) {
            // Rethrow cancellation instead of reporting it as a failure
            coroutineContext.ensureActive()
            AppLogger.logger.error("Verify login Exception:")
            e.printStackTrace()
            return VerifyLoginResult(result = ErrorState(GenericFailure))
        }
    }

}
