/*
 * Sends an authenticated form POST that buys a subscription plan and turns every outcome into a
 * result value instead of letting most exceptions escape. A 201 body is decoded and mapped to a
 * domain result on success, or to a message-bearing or generic failure otherwise. Transport,
 * timeout, TLS, decoding and HTTP-status exceptions are each logged and mapped to their own error
 * object. A 422 body is inspected further to tell an invalid plan apart from other client errors.
 * Cancellation is rethrown rather than reported as a failure.
 */
package app.discount

import app.catalog.ErrorState
import app.catalog.SuccessResult
import app.coredata.DataStoreRepository
import app.network.addAuthorizationHeader
import app.subscription.mapperToDomain
import app.logging.AppLogger
import app.catalog.CommentAction
import app.ui5.ComposeHelpers
import dagger.Lazy as DependencyProvider
import subscription2.PurchaseResult
import app.events2.PurchaseSubscription422ResponseDto
import app.events2.PurchaseSubscriptionResponseDto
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
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.request
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.http.parameters
import io.ktor.serialization.JsonConvertException
import kotlinx.coroutines.ensureActive
import kotlinx.serialization.SerializationException
import errors.ClientError as ClientRequestFailed
import errors.ConnectTimeoutError as ConnectTimeout
import errors.ClientAuthError as Forbidden
import purchase.InvalidPlan
import errors.JsonConvertError as JsonConvertFailed
import errors.NetworkError as NetworkUnavailable
import errors.UnknownError as PurchaseFailed
import purchase.PurchaseFailed as PurchaseFailedWithMessage
import errors.RedirectError as RedirectResponseFailed
import errors.RequestTimeoutError as RequestTimeout
import errors.SslError as SecureConnectionFailed
import errors.SerializationError as SerializationFailed
import errors.ServerError as ServerResponseFailed
import errors.SocketTimeoutError as SocketTimeout
import errors.Unauthorized
import subscription2.SubscriptionPlan
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.nio.channels.UnresolvedAddressException
import java.security.cert.CertPathValidatorException
import javax.net.ssl.SSLHandshakeException
import kotlin.coroutines.coroutineContext

/**
 * Both dependencies are dagger Lazy providers, so the HTTP client and the data store are resolved
 * only when a purchase is first attempted.
 */
class PurchaseSubscriptionDataSource(
    private val httpClient: DependencyProvider<HttpClient>,
    private val dataStoreRepository: DependencyProvider<DataStoreRepository>,
) {
    /**
     * Returns either a SuccessResult wrapping the mapped PurchaseResult or an ErrorState carrying
     * the error object chosen by the branch or catch block that handled the outcome.
     */
    suspend fun purchaseSubscription(subscriptionPlan: SubscriptionPlan): CommentAction<PurchaseResult, ComposeHelpers> {
        return try {
            val response: HttpResponse = httpClient.get().post {
                method = HttpMethod.Post
                url("https://app.example/api/panel/financial/buy")
                // The token is read from the data store on every call, so a token stored after
                // sign-in is used without rebuilding this data source.
                addAuthorizationHeader(dataStoreRepository.get().getUserToken())
                // The plan is sent as a URL-encoded form field, so a plan whose id is 42 is posted
                // as plan_id=42.
                setBody(FormDataContent(parameters {
                    append("plan_id", subscriptionPlan.id.toString())
                }))
            }
            // Logs the request call to help trace which request produced the response being
            // handled below.
            AppLogger.debug(
                "Purchase subscription (Direct) response call = ${response.request.call}"
            )
            // Only 201 Created counts as a completed request here, so any other status that
            // reaches this point, including 200, becomes the generic purchase failure.
            when (response.status) {
                HttpStatusCode.Created -> {
                    val purchaseSubscriptionResponseDto = response.body<PurchaseSubscriptionResponseDto>()
                    // Comparing with true means both false and a missing isSuccess take the
                    // failure path.
                    if (purchaseSubscriptionResponseDto.isSuccess == true) {
                        SuccessResult(mapperToDomain(purchaseSubscriptionResponseDto))
                    } else {
                        // A server message, when present, is passed on so the caller can show it;
                        // without one the generic failure is returned.
                        val message = purchaseSubscriptionResponseDto.message
                        if (message != null) {
                            ErrorState(PurchaseFailedWithMessage(message))
                        } else {
                            ErrorState(PurchaseFailed)
                        }
                    }
                }
                else -> ErrorState(PurchaseFailed)
            }
        } catch (e: UnresolvedAddressException) {
            // Each exception goes to the first catch block whose type it matches, so the order of
            // these blocks decides which error object an exception becomes.
            AppLogger.error("Purchase subscription (Direct) UnresolvedAddressException:")
            e.printStackTrace()
            ErrorState(NetworkUnavailable)
        } catch (e: UnknownHostException) {
            AppLogger.error("Purchase subscription (Direct) UnknownHostException:")
            e.printStackTrace()
            ErrorState(NetworkUnavailable)
        } catch (e: ConnectTimeoutException) {
            AppLogger.error("Purchase subscription (Direct) ConnectTimeoutException:")
            e.printStackTrace()
            ErrorState(ConnectTimeout)
        } catch (e: HttpRequestTimeoutException) {
            AppLogger.error("Purchase subscription (Direct) HttpRequestTimeoutException:")
            e.printStackTrace()
            ErrorState(RequestTimeout)
        } catch (e: SocketTimeoutException) {
            AppLogger.error("Purchase subscription (Direct) SocketTimeoutException:")
            e.printStackTrace()
            ErrorState(SocketTimeout)
        } catch (e: RedirectResponseException) {
            AppLogger.error("Purchase subscription (Direct) RedirectResponseException:")
            e.printStackTrace()
            ErrorState(RedirectResponseFailed)
        } catch (e: ClientRequestException) {
            AppLogger.error("Purchase subscription (Direct) ClientRequestException:")
            e.printStackTrace()
            // The status of the failed response is inspected here, since this exception covers
            // several 4xx codes that need different error objects.
            val response = e.response
            when (response.status) {
                HttpStatusCode.UnprocessableEntity -> {
                    // A body that cannot be decoded is handled like one without errors.
                    val purchaseSubscription422ResponseDto = try {
                        response.body<PurchaseSubscription422ResponseDto>()
                    } catch (decodeError: Exception) {
                        // Rethrows if the coroutine was cancelled while the body was being read,
                        // so cancellation is not mistaken for an unreadable body.
                        coroutineContext.ensureActive()
                        AppLogger.error("Purchase subscription (Direct) 422 body decoding Exception:")
                        decodeError.printStackTrace()
                        null
                    }
                    // Only a non-empty list of selected-plan errors means the plan itself was
                    // rejected, so a list holding one entry gives InvalidPlan, while an empty
                    // list, a missing errors object or an undecodable body gives
                    // ClientRequestFailed.
                    if (purchaseSubscription422ResponseDto?.errorsDto?.selectedPlanErrors?.firstOrNull() != null) {
                        ErrorState(InvalidPlan)
                    } else {
                        ErrorState(ClientRequestFailed)
                    }
                }
                // A 401 is reported separately from a 403 so the caller can react to a missing or
                // expired token differently from a refused action.
                HttpStatusCode.Unauthorized -> ErrorState(Unauthorized)
                HttpStatusCode.Forbidden -> ErrorState(Forbidden)
                else -> ErrorState(ClientRequestFailed)
            }
        } catch (e: ServerResponseException) {
            // 5xx responses that the client raises as exceptions end up here and are reported as
            // server failures.
            AppLogger.error("Purchase subscription (Direct) ServerResponseException:")
            e.printStackTrace()
            ErrorState(ServerResponseFailed)
        } catch (e: SerializationException) {
            // Both decoding-failure catches cover the body reads for the 201 response, which can
            // fail after the request itself has succeeded.
            AppLogger.error("Purchase subscription (Direct) SerializationException:")
            e.printStackTrace()
            ErrorState(SerializationFailed)
        } catch (e: JsonConvertException) {
            AppLogger.error("Purchase subscription (Direct) JsonConvertException:")
            e.printStackTrace()
            ErrorState(JsonConvertFailed)
        } catch (e: SSLHandshakeException) {
            AppLogger.error("Purchase subscription (Direct) SSLHandshakeException:")
            e.printStackTrace()
            ErrorState(SecureConnectionFailed)
        } catch (e: CertPathValidatorException) {
            AppLogger.error("Purchase subscription (Direct) CertPathValidatorException:")
            e.printStackTrace()
            ErrorState(SecureConnectionFailed)
        } catch (e: Exception) {
            // Let cancellation propagate instead of reporting it as a failed purchase
            coroutineContext.ensureActive()
            // Any exception not matched above, other than cancellation, becomes the same generic
            // failure used for unexpected statuses.
            AppLogger.error("Purchase subscription (Direct) Exception:")
            e.printStackTrace()
            ErrorState(PurchaseFailed)
        }
    }
}
