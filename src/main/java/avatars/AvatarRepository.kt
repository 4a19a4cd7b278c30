/*
 * Sends a multipart profile update with first name, last name and avatar to a fixed endpoint,
 * authenticated with the stored user token, and turns every outcome into an UpdateUserAvatarResult
 * instead of throwing. Only a 201 Created response counts as success. A response that comes back
 * without an exception but with any other status becomes UnknownError. Exceptions are mapped by
 * type to error objects. A 422 is handled apart: its body is decoded into per-field name errors
 * rather than a general error state.
 */
package avatars

import app.coredata.UserPrefsRepository
import avatarerror.AvatarInvalidFirstNameError
import avatarerror.AvatarInvalidLastNameError
import errors.ClientError
import errors.ClientRequestError
import errors.ConnectTimeoutError
import errors.JsonConvertError
import errors.NetworkError
import errors.RedirectError
import errors.RequestTimeoutError
import errors.SerializationError
import errors.ServerError
import errors.SocketTimeoutError
import errors.SslError
import errors.UnknownError
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.request
import io.ktor.http.HttpStatusCode
import io.ktor.serialization.JsonConvertException
import dagger.Lazy
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.nio.channels.UnresolvedAddressException
import java.security.cert.CertPathValidatorException
import javax.net.ssl.SSLHandshakeException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.serialization.SerializationException
import app.logging.AppLogger
import app.profile.avatar.UpdateUserAvatarResult
import dashboard.avatar.UpdateUserAvatar422ResponseDto
import app.catalog.ErrorState
import app.catalog.SuccessResult

/**
 * Both dependencies are dagger Lazy, so the HTTP client and the preferences repository are
 * resolved only when a request first calls get(), not when the repository is built.
 */
class AvatarRepository(
    private val httpClient: Lazy<HttpClient>,
    private val dataStoreRepository: Lazy<UserPrefsRepository>
) {

    /**
     * Suspends until the request finishes and returns a result for every mapped failure. Coroutine
     * cancellation is still propagated through the ensureActive checks in the catch-all branches.
     */
    suspend fun getDefaultAvatars(
        firstname: String,
        lastname: String,
        avatar: String
    ): UpdateUserAvatarResult {
        return try {
            val httpResponse = httpClient.get().post("https://api.example/api/panel/update-user-profile") {
                // If no token is stored, orEmpty sends an empty bearer value rather than failing
                // locally, and the server decides how to answer.
                bearerAuth(dataStoreRepository.get().getUserToken().orEmpty())
                setBody(
                    MultiPartFormDataContent(
                        formData {
                            append("firstname", firstname)
                            append("lastname", lastname)
                            append("avatar", avatar)
                        }
                    )
                )
            }
            // Logs the call object at debug level before the status is inspected, so responses
            // that end in an error result are logged too.
            AppLogger.logger.debug("Get default avatars response call = ${httpResponse.request.call}")
            // This status check is reached only when the client did not throw. The 3xx, 4xx and
            // 5xx catch branches below fire only when the client is set up to validate responses;
            // otherwise those statuses land in the else branch here.
            when (httpResponse.status) {
                // Only 201 is treated as success. A plain 200 reaching this point falls to else
                // and is reported as UnknownError.
                HttpStatusCode.Companion.Created -> {
                    UpdateUserAvatarResult(result = SuccessResult(Unit))
                }

                else -> {
                    UpdateUserAvatarResult(
                        result = ErrorState(
                            UnknownError
                        )
                    )
                }
            }
        } catch (e: UnresolvedAddressException) {
            // Unresolved address and unknown host both mean the host could not be resolved or
            // reached, so both map to NetworkError.
            AppLogger.logger.error("Get default avatars UnresolvedAddressException:")
            e.printStackTrace()
            UpdateUserAvatarResult(
                result = ErrorState(
                    NetworkError
                )
            )
        } catch (e: UnknownHostException) {
            AppLogger.logger.error("Get default avatars UnknownHostException:")
            e.printStackTrace()
            UpdateUserAvatarResult(
                result = ErrorState(
                    NetworkError
                )
            )
        } catch (e: ConnectTimeoutException) {
            // The three timeout kinds stay distinct: connect timeout here, whole-request timeout
            // at 111, and socket read/write timeout at 119, each with its own error object.
            AppLogger.logger.error("Get default avatars ConnectTimeoutException:")
            e.printStackTrace()
            UpdateUserAvatarResult(
                result = ErrorState(
                    ConnectTimeoutError
                )
            )
        } catch (e: HttpRequestTimeoutException) {
            AppLogger.logger.error("Get default avatars HttpRequestTimeoutException:")
            e.printStackTrace()
            UpdateUserAvatarResult(
                result = ErrorState(
                    RequestTimeoutError
                )
            )
        } catch (e: SocketTimeoutException) {
            AppLogger.logger.error("Get default avatars SocketTimeoutException:")
            e.printStackTrace()
            UpdateUserAvatarResult(
                result = ErrorState(
                    SocketTimeoutError
                )
            )
        } catch (e: RedirectResponseException) {
            AppLogger.logger.error("Get default avatars RedirectResponseException:")
            e.printStackTrace()
            UpdateUserAvatarResult(
                result = ErrorState(
                    RedirectError
                )
            )
        } catch (e: ClientRequestException) {
            AppLogger.logger.error("Get default avatars ClientRequestException:")
            e.printStackTrace()
            // The exception carries the response that was already received, so its status and body
            // can still be read.
            val errorResponse = e.response
            when (errorResponse.status) {
                HttpStatusCode.Companion.UnprocessableEntity -> {
                    // A body that fails to decode becomes null instead of escaping, so the branch
                    // below falls back to ClientRequestError.
                    val errorBody = try {
                        errorResponse.body<UpdateUserAvatar422ResponseDto>()
                    } catch (decodeError: Exception) {
                        // If the coroutine was cancelled during decoding, this rethrows the
                        // cancellation instead of swallowing it as a null body.
                        coroutineContext.ensureActive()
                        AppLogger.logger.error("Get default avatars 422 body decoding Exception:")
                        decodeError.printStackTrace()
                        null
                    }
                    // Without an errors object (or a decodable body), the 422 is reported like
                    // any other unexpected status.
                    if (errorBody?.errorsDto != null) {
                        // Each field list may be null or empty, and either counts as no error.
                        // Example: firstNameErrors = ["required"] and lastNameErrors = [] give
                        // AvatarInvalidFirstNameError and a null lastNameError. If both lists are
                        // empty, the result carries two nulls and no result argument.
                        val firstNameErrors: List<String>? = errorBody.errorsDto.firstNameErrors
                        val lastNameErrors: List<String>? = errorBody.errorsDto.lastNameErrors
                        val firstNameError = !firstNameErrors.isNullOrEmpty()
                        val lastNameError = !lastNameErrors.isNullOrEmpty()
                        // No result argument is passed here, so result keeps whatever default
                        // UpdateUserAvatarResult declares, and callers must check the field
                        // errors.
                        UpdateUserAvatarResult(
                            firstNameError = when {
                                firstNameError -> AvatarInvalidFirstNameError
                                else -> null
                            },
                            lastNameError = when {
                                lastNameError -> AvatarInvalidLastNameError
                                else -> null
                            }
                        )
                    } else {
                        UpdateUserAvatarResult(
                            result = ErrorState(
                                ClientRequestError
                            )
                        )
                    }
                }

                // A 403 maps to ClientError, which sets it apart from the generic
                // ClientRequestError used for other 4xx codes.
                HttpStatusCode.Companion.Forbidden -> {
                    UpdateUserAvatarResult(
                        result = ErrorState(
                            ClientError
                        )
                    )
                }

                HttpStatusCode.Companion.OK -> {
                    UpdateUserAvatarResult(
                        result = ErrorState(
                            ClientError
                        )
                    )
                }

                else -> {
                    // Any other status carried by a ClientRequestException, such as 400 or 404,
                    // maps to ClientRequestError.
                    UpdateUserAvatarResult(
                        result = ErrorState(
                            ClientRequestError
                        )
                    )
                }
            }
        } catch (e: ServerResponseException) {
            // Any 5xx that the client raises as an exception maps to ServerError, whatever the
            // exact code.
            AppLogger.logger.error("Get default avatars ServerResponseException:")
            e.printStackTrace()
            UpdateUserAvatarResult(
                result = ErrorState(
                    ServerError
                )
            )
        } catch (e: SerializationException) {
            // Serialization and JSON conversion failures get separate error objects, here and at
            // 215, so callers can tell them apart.
            AppLogger.logger.error("Get default avatars SerializationException:")
            e.printStackTrace()
            UpdateUserAvatarResult(
                result = ErrorState(
                    SerializationError
                )
            )
        } catch (e: JsonConvertException) {
            AppLogger.logger.error("Get default avatars JsonConvertException:")
            e.printStackTrace()
            UpdateUserAvatarResult(
                result = ErrorState(
                    JsonConvertError
                )
            )
        } catch (e: SSLHandshakeException) {
            // Handshake failures and certificate path failures, at 231, both map to SslError.
            AppLogger.logger.error("Get default avatars SSLHandshakeException:")
            e.printStackTrace()
            UpdateUserAvatarResult(
                result = ErrorState(
                    SslError
                )
            )
        } catch (e: CertPathValidatorException) {
            AppLogger.logger.error("Get default avatars CertPathValidatorException:")
            e.printStackTrace()
            UpdateUserAvatarResult(
                result = ErrorState(
                    SslError
                )
            )
        } catch (e: Exception) { // This will catch any other unexpected errors
            // This branch catches every remaining Exception, including CancellationException.
            // ensureActive rethrows if the coroutine was cancelled, so cancellation is not turned
            // into UnknownError.
            coroutineContext.ensureActive()
            AppLogger.logger.error("Get default avatars Exception:")
            e.printStackTrace()
            UpdateUserAvatarResult(
                result = ErrorState(
                    UnknownError
                )
            )
        }
    }
}
