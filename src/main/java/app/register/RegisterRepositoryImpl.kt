/*
 * Sends the four registration fields to a remote endpoint as multipart form data and turns every
 * outcome into a RegisterResult instead of letting failures escape. On an HTTP 200 reply with a
 * success flag and a non-blank token, it stores the token in user preferences and then triggers
 * push-token submission, in that order. Other replies and thrown exceptions are each mapped to one
 * error value, and a 422 reply is decoded into per-field validation errors. Each dependency is a
 * Provider, resolved by get() only at the step that needs it.
 */
package app.register

import app.catalog.ErrorState
import app.catalog.SuccessResult
import app.coredata.UserPrefsRepository
import app.defaults.Register422ResponseDto
import app.defaults.RegisterResponseDto
import app.fcm.FcmTokenSubmitter
import app.registration.RegisterResult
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
import app.logging.AppLogger
import validation.errors.ConnectTimeoutError
import validation.errors.ErrorMessageValue
import validation.errors.GenericError
import validation.errors.InvalidChildName
import validation.errors.InvalidFirstName
import validation.errors.InvalidLastName
import validation.errors.InvalidPhoneNumber
import validation.errors.NetworkError
import validation.errors.ParseError
import validation.errors.RedirectError
import validation.errors.RegisterFailed
import validation.errors.RequestTimeoutError
import validation.errors.SerializationError
import validation.errors.ServerError
import validation.errors.SocketTimeoutError
import validation.errors.SslError
import validation.errors.UnknownError

class RegisterRepositoryImpl(
    private val httpClient: Provider<HttpClient>,
    private val doZabaneShoDataStoreRepository: Provider<UserPrefsRepository>,
    private val submitFcmTokenRepository: Provider<FcmTokenSubmitter>,
) {

    /**
     * Returns a RegisterResult for every Exception except coroutine cancellation, which is
     * rethrown by the ensureActive calls in the catch blocks; the catch clauses are checked top to
     * bottom, so the final Exception branch only sees what no earlier clause matched.
     */
    suspend fun register(
        phoneNumber: String,
        firstName: String,
        lastName: String,
        childName: String
    ): RegisterResult =
        try {
            // The 3xx, 4xx and 5xx catch branches below are reached only if this client throws for
            // non-2xx statuses; otherwise such replies arrive here and end in the UnknownError
            // branch.
            val response = httpClient.get().post {
                method = HttpMethod.Post
                url("https://register-api.example/api/register")
                // The registration fields are sent as multipart form data
                setBody(
                    MultiPartFormDataContent(
                        formData {
                            append("phone_number", phoneNumber)
                            append("first_name", firstName)
                            append("last_name", lastName)
                            append("child_name", childName)
                        }
                    )
                )
            }
            AppLogger.debug("Register response call = ${response.request.call}")
            // Only an exact 200 is treated as a reply to decode, so a 201 or 204 gives
            // UnknownError without reading the body.
            if (response.status == HttpStatusCode.OK) {
                val responseDto = response.body<RegisterResponseDto>()
                // isSuccess is nullable, so null counts as failure; a reply with isSuccess true
                // but a blank token falls through to the message check.
                if (responseDto.isSuccess == true && !responseDto.token.isNullOrBlank()) {
                    // orEmpty only satisfies the nullable type, since the check above already
                    // rules out a null or blank token.
                    doZabaneShoDataStoreRepository.get().storeUserToken(responseDto.token.orEmpty())
                    // Runs after the token is stored; if storing throws, this call is skipped and
                    // the thrown exception is mapped by the catch clauses below.
                    submitFcmTokenRepository.get().invoke()
                    RegisterResult(result = SuccessResult(Unit))
                } else if (responseDto.message != null) {
                    // A non-null message is reported even when isSuccess is true, as long as the
                    // token was missing or blank.
                    RegisterResult(result = ErrorState(RegisterFailed(responseDto.message)))
                } else {
                    RegisterResult(result = ErrorState(UnknownError))
                }
            } else {
                RegisterResult(result = ErrorState(UnknownError))
            }
        } catch (exception: UnresolvedAddressException) {
            AppLogger.error("Register UnresolvedAddressException:")
            exception.printStackTrace()
            RegisterResult(result = ErrorState(NetworkError))
        } catch (exception: UnknownHostException) {
            AppLogger.error("Register UnknownHostException:")
            exception.printStackTrace()
            RegisterResult(result = ErrorState(NetworkError))
        } catch (exception: ConnectTimeoutException) {
            AppLogger.error("Register ConnectTimeoutException:")
            exception.printStackTrace()
            RegisterResult(result = ErrorState(ConnectTimeoutError))
        } catch (exception: HttpRequestTimeoutException) {
            AppLogger.error("Register HttpRequestTimeoutException:")
            exception.printStackTrace()
            RegisterResult(result = ErrorState(RequestTimeoutError))
        } catch (exception: SocketTimeoutException) {
            AppLogger.error("Register SocketTimeoutException:")
            exception.printStackTrace()
            RegisterResult(result = ErrorState(SocketTimeoutError))
        } catch (exception: RedirectResponseException) {
            AppLogger.error("Register RedirectResponseException:")
            exception.printStackTrace()
            RegisterResult(result = ErrorState(RedirectError))
        } catch (exception: ClientRequestException) {
            AppLogger.error("Register ClientRequestException:")
            exception.printStackTrace()
            // The client error still carries the response, so its status and body can be read
            // here.
            val exceptionResponse = exception.response
            when (exceptionResponse.status) {
                HttpStatusCode.UnprocessableEntity -> {
                    // A body that cannot be decoded is handled like one without errors.
                    val responseDto = try {
                        exceptionResponse.body<Register422ResponseDto>()
                    } catch (decodeError: Exception) {
                        // Rethrows if the coroutine was cancelled, so a cancellation during
                        // decoding is not turned into a null body.
                        coroutineContext.ensureActive()
                        AppLogger.error("Register 422 body decoding Exception:")
                        decodeError.printStackTrace()
                        null
                    }
                    // A null body or null errorsDto gives GenericError. Only the first message per
                    // field is kept: phoneNumberErrors of ["taken", "too short"] yields
                    // InvalidPhoneNumber("taken"), and a field with a null or empty list stays
                    // null.
                    responseDto?.errorsDto?.let {
                        val firstNameError = it.firstNameErrors?.firstOrNull()?.let { errorMsg -> InvalidFirstName(errorMsg) }
                        val lastNameError = it.lastNameErrors?.firstOrNull()?.let { errorMsg -> InvalidLastName(errorMsg) }
                        val phoneNumberError =
                            it.phoneNumberErrors?.firstOrNull()?.let { errorMsg -> InvalidPhoneNumber(errorMsg) }
                        val childNameError = it.childNameErrors?.firstOrNull()?.let { errorMsg -> InvalidChildName(errorMsg) }
                        RegisterResult(firstNameError, lastNameError, phoneNumberError, childNameError)
                    } ?: RegisterResult(result = ErrorState(GenericError))
                }

                HttpStatusCode.BadRequest -> {
                    // A 400 reply maps to one fixed error value, without reading the body.
                    RegisterResult(result = ErrorState(ErrorMessageValue))
                }

                else -> {
                    // Covers every other 4xx status, such as 401 or 404.
                    RegisterResult(result = ErrorState(GenericError))
                }
            }
        } catch (exception: ServerResponseException) {
            // Thrown for 5xx replies when the client validates statuses; all of them map to the
            // same ServerError.
            AppLogger.error("Register ServerResponseException:")
            exception.printStackTrace()
            RegisterResult(result = ErrorState(ServerError))
        } catch (exception: SerializationException) {
            // Covers decoding failures of the 200 body at the response DTO step that surface as
            // kotlinx serialization errors.
            AppLogger.error("Register SerializationException:")
            exception.printStackTrace()
            RegisterResult(result = ErrorState(SerializationError))
        } catch (exception: JsonConvertException) {
            AppLogger.error("Register JsonConvertException:")
            exception.printStackTrace()
            // Ktor's content negotiation raises this when it cannot convert the body to the
            // requested type.
            RegisterResult(result = ErrorState(ParseError))
        } catch (exception: SSLHandshakeException) {
            AppLogger.error("Register SSLHandshakeException:")
            exception.printStackTrace()
            RegisterResult(result = ErrorState(SslError))
        } catch (exception: CertPathValidatorException) {
            AppLogger.error("Register CertPathValidatorException:")
            exception.printStackTrace()
            // A failed certificate chain check is reported with the same SslError as a failed
            // handshake.
            RegisterResult(result = ErrorState(SslError))
        } catch (exception: Exception) {
            // Rethrows a cancellation, so a cancelled coroutine is never reported as UnknownError.
            coroutineContext.ensureActive()
            AppLogger.error("Register Exception:")
            exception.printStackTrace()
            RegisterResult(result = ErrorState(UnknownError))
        }
}
