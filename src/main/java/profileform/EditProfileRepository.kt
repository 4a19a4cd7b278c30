/*
 * Sends the edited first name, last name and email as a JSON POST to the profile endpoint, with
 * the stored user token as bearer auth, and turns the outcome into an EditProfileResult. A 200
 * response is decoded and split on its success flag. A 422 response is decoded into per-field
 * validation errors. Other HTTP statuses and transport, TLS and decoding exceptions each map to a
 * fixed error state. The HTTP client and the prefs repository come from providers that are
 * resolved again on every call.
 */
package profileform

import app.catalog.ErrorState
import app.catalog.SuccessResult
import app.coredata.UserPrefsRepository
import app.logging.AppLogger
import app.profile.error.EditProfileFailed
import app.profile.error.ErrorCertificate
import app.profile.error.ErrorConnectTimeout
import app.profile.error.ErrorForbidden
import app.profile.error.ErrorJsonConvert
import app.profile.error.ErrorNetwork
import app.profile.error.ErrorRedirect
import app.profile.error.ErrorRequestTimeout
import app.profile.error.ErrorSerialization
import app.profile.error.ErrorServerResponse
import app.profile.error.ErrorSocketTimeout
import app.profile.error.ErrorUnauthorized
import app.profile.error.ErrorUnknown
import app.profile.error.ErrorUnknownHost
import app.profile.error.InvalidEmail
import app.profile.error.InvalidFirstName
import app.profile.error.InvalidLastName
import editprofile.remote.EditProfile422ResponseDto
import editprofile.remote.EditProfileResponseDto
import editprofile.result.EditProfileResult
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.request
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.http.content.TextContent
import io.ktor.serialization.JsonConvertException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.nio.channels.UnresolvedAddressException
import java.security.cert.CertPathValidatorException
import javax.net.ssl.SSLHandshakeException
import javax.inject.Provider
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * Repository for the "update user profile" feature.
 *
 * Sends the edited profile to the server with an authorized request and maps the
 * response, validation errors and network failures to an [EditProfileResult].
 */
class EditProfileRepository(
    private val httpClient: Provider<HttpClient>,
    private val dataStoreRepository: Provider<UserPrefsRepository>
) {

    /**
     * Executes the edit-profile workflow.
     *
     * @param firstName User's first name.
     * @param lastName  User's last name.
     * @param email     User's email.
     * @return [EditProfileResult] describing the result of the operation.
     */
    suspend fun updateUserProfile(
        firstName: String,
        lastName: String,
        email: String?
    ): EditProfileResult {
        try {
            // The builder lambda runs before the request is sent, so the token is read fresh for
            // each call instead of being cached in the repository.
            val response = httpClient.get().request {
                method = HttpMethod.Post
                url("https://profile-api.example/api/panel/update-user-profile")
                val token = dataStoreRepository.get().getUserToken()

                // A missing token becomes an empty string, so the request is still sent and the
                // server's status decides the outcome, for example a 401 mapping to
                // ErrorUnauthorized below.
                bearerAuth(token.orEmpty())

                // The JSON is built and turned into a string by hand, then wrapped in TextContent
                // with the JSON content type, so the request body does not go through the client's
                // content negotiation.
                setBody(
                    TextContent(
                        buildJsonObject {
                            put("first_name", firstName)
                            put("last_name", lastName)
                            // A null email still writes the key, as JSON null, rather than leaving
                            // it out of the object.
                            put("email", email)
                        }.toString(),
                        ContentType.Application.Json
                    )
                )
            }
            AppLogger.logger.d("Edit profile response call = ${response.request.call}")
            // Only the status that HttpStatusCode.OK returns reaches body decoding. Any other
            // status that gets here maps to ErrorUnknown, and a decode failure falls to the catch
            // clauses below.
            return when (response.status) {
                HttpStatusCode.OK -> {
                    val responseDto = response.body<EditProfileResponseDto>()
                    // isSuccess is nullable, and both null and false fall to the failure branch.
                    if (responseDto.isSuccess == true) {
                        EditProfileResult(
                            result = SuccessResult(Unit)
                        )
                    } else {
                        val message = responseDto.message
                        // The server's own message is preferred, and only a missing message falls
                        // back to ErrorUnknown.
                        if (message != null) {
                            EditProfileResult(
                                result = ErrorState(
                                    EditProfileFailed(message)
                                )
                            )
                        } else {
                            EditProfileResult(
                                result = ErrorState(
                                    ErrorUnknown
                                )
                            )
                        }
                    }
                }

                else -> {
                    EditProfileResult(
                        result = ErrorState(
                            ErrorUnknown
                        )
                    )
                }
            }
        } catch (e: UnresolvedAddressException) {
            // An unresolved address and an unknown host both map to ErrorUnknownHost, so callers
            // see a single host-lookup failure.
            AppLogger.logger.e("Edit profile UnresolvedAddressException:")
            e.printStackTrace()
            return EditProfileResult(
                result = ErrorState(
                    ErrorUnknownHost
                )
            )
        } catch (e: UnknownHostException) {
            AppLogger.logger.e("Edit profile UnknownHostException:")
            e.printStackTrace()

            return EditProfileResult(
                result = ErrorState(
                    ErrorUnknownHost
                )
            )
        } catch (e: ConnectTimeoutException) {
            // The connect, whole-request and socket timeouts each keep their own error state, so
            // callers can tell at which stage the call stalled.
            AppLogger.logger.e("Edit profile ConnectTimeoutException:")
            e.printStackTrace()

            return EditProfileResult(
                result = ErrorState(
                    ErrorConnectTimeout
                )
            )
        } catch (e: HttpRequestTimeoutException) {
            AppLogger.logger.e("Edit profile HttpRequestTimeoutException:")
            e.printStackTrace()

            return EditProfileResult(
                result = ErrorState(
                    ErrorRequestTimeout
                )
            )
        } catch (e: SocketTimeoutException) {
            AppLogger.logger.e("Edit profile SocketTimeoutException:")
            e.printStackTrace()

            return EditProfileResult(
                result = ErrorState(
                    ErrorSocketTimeout
                )
            )
        } catch (e: RedirectResponseException) {
            // Ktor throws the redirect, client-request and server-response exceptions for 3xx, 4xx
            // and 5xx statuses only when response validation is enabled on the client. Otherwise
            // those statuses return normally and reach the else branch of the status check above.
            AppLogger.logger.e("Edit profile RedirectResponseException:")
            e.printStackTrace()

            return EditProfileResult(
                result = ErrorState(
                    ErrorRedirect
                )
            )
        } catch (e: ClientRequestException) {
            AppLogger.logger.e("Edit profile ClientRequestException:")
            e.printStackTrace()

            // The failed response travels on the exception, and its status chooses between field
            // validation, auth errors and a generic network error.
            val errorResponse = e.response
            return when (errorResponse.status) {
                HttpStatusCode.UnprocessableEntity -> {
                    // A 422 body that can't be decoded is not fatal: errors becomes null and the
                    // branch below reports ErrorNetwork.
                    val errors = try {
                        errorResponse.body<EditProfile422ResponseDto>().errorsDto
                    } catch (decodeError: Exception) {
                        // This catch also sees CancellationException, so cancellation is rethrown
                        // before the failure is logged and swallowed.
                        coroutineContext.ensureActive()
                        AppLogger.logger.e("Edit profile 422 body decoding Exception:")
                        decodeError.printStackTrace()
                        null
                    }

                    // Validation errors: the first message of each field is shown
                    if (errors != null) {
                        // For example, firstNameErrors ["Too short", "Required"] gives
                        // InvalidFirstName("Too short"). A null list and an empty list both give
                        // null, so that field shows no error.
                        val firstNameError = errors.firstNameErrors?.firstOrNull()?.let { InvalidFirstName(it) }
                        val lastNameError = errors.lastNameErrors?.firstOrNull()?.let { InvalidLastName(it) }
                        val emailError = errors.emailErrors?.firstOrNull()?.let { InvalidEmail(it) }

                        // Only field errors are passed on this path, and result is not set.
                        EditProfileResult(
                            firstNameError = firstNameError,
                            lastNameError = lastNameError,
                            emailError = emailError
                        )
                    } else {
                        EditProfileResult(result = ErrorState(ErrorNetwork))
                    }
                }

                HttpStatusCode.Unauthorized -> {
                    EditProfileResult(
                        result = ErrorState(
                            ErrorUnauthorized
                        )
                    )
                }

                HttpStatusCode.Forbidden -> {
                    EditProfileResult(
                        result = ErrorState(
                            ErrorForbidden
                        )
                    )
                }

                else -> {
                    // Any other 4xx status, such as 404 or 409, maps to ErrorNetwork, not to the
                    // ErrorUnknown used for non-200 statuses that return normally.
                    EditProfileResult(result = ErrorState(ErrorNetwork))
                }
            }
        } catch (e: ServerResponseException) {
            AppLogger.logger.e("Edit profile ServerResponseException:")
            e.printStackTrace()

            return EditProfileResult(
                result = ErrorState(
                    ErrorServerResponse
                )
            )
        } catch (e: SerializationException) {
            // Failures while decoding the 200 body land here or in the JsonConvertException
            // clause, depending on which layer raised them, and each has its own error state.
            AppLogger.logger.e("Edit profile SerializationException:")
            e.printStackTrace()

            return EditProfileResult(
                result = ErrorState(
                    ErrorSerialization
                )
            )
        } catch (e: JsonConvertException) {
            AppLogger.logger.e("Edit profile JsonConvertException:")
            e.printStackTrace()

            return EditProfileResult(
                result = ErrorState(
                    ErrorJsonConvert
                )
            )
        } catch (e: SSLHandshakeException) {
            // A failed handshake and a certificate path that fails validation both map to
            // ErrorCertificate.
            AppLogger.logger.e("Edit profile SSLHandshakeException:")
            e.printStackTrace()

            return EditProfileResult(
                result = ErrorState(
                    ErrorCertificate
                )
            )
        } catch (e: CertPathValidatorException) {
            AppLogger.logger.e("Edit profile CertPathValidatorException:")
            e.printStackTrace()

            return EditProfileResult(
                result = ErrorState(
                    ErrorCertificate
                )
            )
        } catch (e: Exception) {
            // Rethrows cancellation instead of reporting it as a failure
            coroutineContext.ensureActive()
            // Only exceptions not matched by a clause above, such as an IllegalStateException,
            // reach this point and map to ErrorUnknown.
            AppLogger.logger.e("Edit profile Exception:")
            e.printStackTrace()

            return EditProfileResult(
                result = ErrorState(
                    ErrorUnknown
                )
            )
        }
    }
}
