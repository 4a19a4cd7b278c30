/*
 * Checks a discount code against a backend endpoint and turns the outcome into either a
 * SuccessResult holding a DiscountCode or an ErrorState holding an error value. The one suspend
 * method builds an authorized JSON POST, decodes the response body into a DTO and maps that DTO to
 * the domain model. Every failure path ends in a return rather than a throw, except coroutine
 * cancellation, which is let through. Exceptions are sorted by type into separate error values,
 * and client-error responses are split further by status code.
 */
package app.discount

import app.catalog.ErrorState
import app.catalog.SuccessResult
import app.coredata.UserPrefsRepository
import app.events2.ValidateDiscountCodeResponseDto
import app.catalog.CommentAction
import app.network.addAuthorizationHeader
import app.subscription.toDomainModel
import app.ui5.ComposeHelpers
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.post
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
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import app.logging.AppLogger
import errors.NotFoundError as MatchOptions
import errors.NetworkError as TicketError
import errors.UnknownError as CartoonTypeOrdinalMap
import errors.ClientAuthError as ChangeTask
import errors.Unauthorized as UserProfile
import errors.ClientError as ChangelogResultSuccess
import errors.ConnectTimeoutError
import errors.RequestTimeoutError
import errors.SocketTimeoutError
import errors.RedirectError
import errors.ServerError
import errors.SerializationError
import errors.JsonConvertError
import errors.SslError
import subscription2.DiscountCode

/**
 * Both dependencies are wrapped in dagger.Lazy, so the HTTP client and the preferences repository
 * are only obtained when validateDiscountCode calls get() on them, not when the validator is
 * built.
 */
class DiscountCodeValidator(
    val httpClient: dagger.Lazy<HttpClient>,
    val doZabaneShoDataStoreRepository: dagger.Lazy<UserPrefsRepository>,
) {

    /**
     * The code is sent exactly as given, with no trimming or emptiness check, so an empty string
     * still produces a request. Callers branch on whether the returned CommentAction is a
     * SuccessResult or an ErrorState.
     */
    suspend fun validateDiscountCode(discountCode: String): CommentAction<DiscountCode, ComposeHelpers> {
        try {
            val client = httpClient.get()
            val response = client.post {
                method = HttpMethod.Post

                url("https://learning-app.example/api/panel/financial/check-code")

                // The token is read inside the request builder, so each call sends whatever token
                // the repository holds at the moment that call is made.
                val userPrefsRepository = doZabaneShoDataStoreRepository.get()
                val token = userPrefsRepository.getUserToken()

                addAuthorizationHeader(token)


                // The body is a JSON object with one field: a code of SAVE10 is sent as
                // {"code":"SAVE10"} with an application/json content type.
                setBody(
                    TextContent(
                        buildJsonObject { put("code", discountCode) }.toString(),
                        ContentType.Application.Json,
                    )
                )

            }

            AppLogger.logger.d("Validate discount code response call = " + response.request.call)

            // Only exactly 200 counts as success. Any other status that gets here without
            // throwing, such as 204, is reported as CartoonTypeOrdinalMap, the same value used for
            // unexpected exceptions.
            if (response.status != HttpStatusCode.OK) {
                return ErrorState(
                    CartoonTypeOrdinalMap
                )
            }

            // Decoding failures are not handled here. They fall through to the
            // SerializationException or JsonConvertException handlers below.
            val validateDiscountCodeResponseDto = response.body<ValidateDiscountCodeResponseDto>()
            // A 200 response whose submittedDiscountCodeDto is null is reported as MatchOptions
            // instead of a success.
            val discountCodeResult = validateDiscountCodeResponseDto.submittedDiscountCodeDto?.toDomainModel()
                ?: return ErrorState(MatchOptions)

            return SuccessResult(
                discountCodeResult
            )

        } catch (exception: UnresolvedAddressException) {
            // An unresolved address and an unknown host both mean the server could not be located,
            // so both map to the same TicketError value.
            AppLogger.logger.e("Validate discount code UnresolvedAddressException:")
            exception.printStackTrace()
            return ErrorState(TicketError)
        } catch (exception: UnknownHostException) {
            AppLogger.logger.e("Validate discount code UnknownHostException:")
            exception.printStackTrace()
            return ErrorState(TicketError)
        } catch (exception: ConnectTimeoutException) {
            // The three timeout kinds map to different values, so callers can tell a failed
            // connect, an overall request timeout and a stalled socket apart.
            AppLogger.logger.e("Validate discount code ConnectTimeoutException:")
            exception.printStackTrace()
            return ErrorState(ConnectTimeoutError)
        } catch (exception: HttpRequestTimeoutException) {
            AppLogger.logger.e("Validate discount code HttpRequestTimeoutException:")
            exception.printStackTrace()
            return ErrorState(RequestTimeoutError)
        } catch (exception: SocketTimeoutException) {
            AppLogger.logger.e("Validate discount code SocketTimeoutException:")
            exception.printStackTrace()
            return ErrorState(SocketTimeoutError)
        } catch (exception: RedirectResponseException) {
            AppLogger.logger.e("Validate discount code RedirectResponseException:")
            exception.printStackTrace()
            return ErrorState(RedirectError)
        } catch (exception: ClientRequestException) {
            // Logs the failure and yields the response status code
            val myType = AppLogger.logErrorAndGetStatus(
                title = "Validate discount code ClientRequestException:",
                exception = exception
            )

            // For example, a 401 gives UserProfile, a 403 gives ChangeTask, and any other status,
            // such as 404 or 422, gives ChangelogResultSuccess.
            when (myType) {
                HttpStatusCode.Unauthorized -> {
                    return ErrorState(
                        UserProfile
                    )
                }

                HttpStatusCode.Forbidden -> {
                    return ErrorState(
                        ChangeTask
                    )
                }

                else -> {
                    return ErrorState(
                        ChangelogResultSuccess
                    )
                }
            }
        } catch (exception: ServerResponseException) {
            // Every server-side 5xx response maps to ServerError, whatever its exact code.
            AppLogger.logger.e("Validate discount code ServerResponseException:")
            exception.printStackTrace()
            return ErrorState(ServerError)
        } catch (exception: SerializationException) {
            AppLogger.logger.e("Validate discount code SerializationException:")
            exception.printStackTrace()
            return ErrorState(SerializationError)
        } catch (exception: JsonConvertException) {
            AppLogger.logger.e("Validate discount code JsonConvertException:")
            exception.printStackTrace()
            return ErrorState(JsonConvertError)
        } catch (exception: SSLHandshakeException) {
            // A failed TLS handshake and an invalid certificate path are reported with the same
            // SslError value.
            AppLogger.logger.e("Validate discount code SSLHandshakeException:")
            exception.printStackTrace()
            return ErrorState(SslError)
        } catch (exception: CertPathValidatorException) {
            AppLogger.logger.e("Validate discount code CertPathValidatorException:")
            exception.printStackTrace()
            return ErrorState(SslError)
        } catch (exception: Exception) {
            // Let cancellation propagate instead of reporting it as an error
            coroutineContext.ensureActive()
            // This handler must stay last, because it matches every Exception and would hide any
            // more specific handler placed after it. Reaching this line means the coroutine is
            // still active.
            AppLogger.logger.e("Validate discount code Exception:")
            exception.printStackTrace()
            return ErrorState(CartoonTypeOrdinalMap)
        }
    }


}
