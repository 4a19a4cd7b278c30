/*
 * Fetches the subscription plan list over HTTP with the user's token and turns every outcome into
 * a CustomResult. On a 200 response the body is decoded as GetSubscriptionPlansResponseDto, and
 * each plan DTO is mapped to a SubscriptionPlan inside a SuccessResult. Each caught exception type
 * is logged, has its stack trace printed and becomes an ErrorState with a matching error object,
 * so callers branch on the result instead of catching. Both dependencies are dagger Lazy handles,
 * so the client and the prefs repository are first obtained when a request runs.
 */
package app.discount

import app.events2.GetSubscriptionPlansResponseDto
import app.coredata.UserPrefsRepository
import app.catalog.CommentAction as CustomResult
import app.catalog.ErrorState
import app.catalog.SuccessResult
import app.network.addAuthorizationHeader
import subscription2.SubscriptionPlan
import app.subscription.toDomainModel
import app.ui5.ComposeHelpers
import errors.ClientAuthError
import errors.ClientError
import errors.SocketTimeoutError as FetchHandler
import errors.JsonConvertError as JsonError
import errors.ServerError as MatchFilter
import errors.NetworkError as NoConnectionError
import errors.RedirectError
import errors.RequestTimeoutError
import errors.SerializationError
import errors.SslError
import errors.ConnectTimeoutError as TimeoutError
import errors.Unauthorized as UnauthorizedError
import errors.UnknownError

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.get
import io.ktor.client.statement.request
import io.ktor.http.HttpStatusCode
import io.ktor.serialization.JsonConvertException

import dagger.Lazy

import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.nio.channels.UnresolvedAddressException
import java.security.cert.CertPathValidatorException

import javax.inject.Inject
import javax.net.ssl.SSLHandshakeException

import kotlinx.coroutines.ensureActive
import kotlinx.serialization.SerializationException

import app.logging.AppLogger

import kotlin.coroutines.coroutineContext

/**
 * Holds no state of its own beyond the two injected Lazy handles, so concurrent calls share only
 * the client and the prefs repository.
 */
class SubscriptionPlansRepository @Inject constructor(
    private val httpClient: Lazy<HttpClient>,
    private val dataStoreRepository: Lazy<UserPrefsRepository>,
) {
    /**
     * Decoding runs inside the try, so a malformed body lands in the serialization or JSON catches
     * instead of escaping to the caller.
     */
    suspend fun getSubscriptionPlans(): CustomResult<List<SubscriptionPlan>, ComposeHelpers> {
        return try {
            val httpCall = httpClient.get().get(
                urlString = "https://language-app.example/api/panel/financial/plans"
            ) {
                // The token is read from the prefs repository on every call, so a changed login
                // applies to the next request without rebuilding this repository.
                addAuthorizationHeader(dataStoreRepository.get().getUserToken())
            }

            AppLogger.d("Get subscription plans response call = ${httpCall.request.call}")

            // Only status 200 counts as success. Any other status that reaches here, such as 201
            // or 204, yields ErrorState(UnknownError) without reading the body.
            when (httpCall.status.value) {
                HttpStatusCode.OK.value -> {
                    // map keeps the plans in response order. An empty DTO list gives a
                    // SuccessResult holding an empty list.
                    val response =
                        httpCall.body<GetSubscriptionPlansResponseDto>().subscriptionPlanDtos.map {
                            it.toDomainModel()
                        }
                    SuccessResult(response)
                }

                else -> ErrorState(UnknownError)
            }
        } catch (ex: UnresolvedAddressException) {
            AppLogger.error("Get subscription plans UnresolvedAddressException:")
            ex.printStackTrace()
            ErrorState(NoConnectionError)
        } catch (ex: UnknownHostException) {
            AppLogger.error("Get subscription plans UnknownHostException:")
            ex.printStackTrace()
            ErrorState(NoConnectionError)
        } catch (ex: ConnectTimeoutException) {
            AppLogger.error("Get subscription plans ConnectTimeoutException:")
            ex.printStackTrace()
            ErrorState(TimeoutError)
        } catch (ex: HttpRequestTimeoutException) {
            AppLogger.error("Get subscription plans HttpRequestTimeoutException:")
            ex.printStackTrace()
            ErrorState(RequestTimeoutError)
        } catch (ex: SocketTimeoutException) {
            AppLogger.error("Get subscription plans SocketTimeoutException:")
            ex.printStackTrace()
            ErrorState(FetchHandler)
        } catch (ex: RedirectResponseException) {
            AppLogger.error("Get subscription plans RedirectResponseException:")
            ex.printStackTrace()
            ErrorState(RedirectError)
        } catch (ex: ClientRequestException) {
            AppLogger.error("Get subscription plans ClientRequestException:")
            ex.printStackTrace()
            // Splits 4xx responses: 401 becomes UnauthorizedError, 403 becomes ClientAuthError,
            // and any other code, such as 404 or 429, becomes ClientError.
            when (ex.response.status.value) {
                HttpStatusCode.Unauthorized.value -> ErrorState(UnauthorizedError)
                HttpStatusCode.Forbidden.value -> ErrorState(ClientAuthError)
                else -> ErrorState(ClientError)
            }
        } catch (ex: ServerResponseException) {
            AppLogger.error("Get subscription plans ServerResponseException:")
            ex.printStackTrace()
            ErrorState(MatchFilter)
        } catch (ex: SerializationException) {
            AppLogger.error("Get subscription plans SerializationException:")
            ex.printStackTrace()
            ErrorState(SerializationError)
        } catch (ex: JsonConvertException) {
            AppLogger.error("Get subscription plans JsonConvertException:")
            ex.printStackTrace()
            ErrorState(JsonError)
        }  catch (ex: SSLHandshakeException) {
            AppLogger.error("Get subscription plans SSLHandshakeException:")
            ex.printStackTrace()
            ErrorState(SslError)
        } catch (ex: CertPathValidatorException) {
            AppLogger.error("Get subscription plans CertPathValidatorException:")
            ex.printStackTrace()
            ErrorState(SslError)
        } catch (ex: Exception) {
            // Rethrows cancellation instead of reporting it as an error
            coroutineContext.ensureActive()
            // Reached only while the coroutine is still active. The exception is then reported as
            // UnknownError instead of being rethrown.
            AppLogger.error("Get subscription plans Exception:")
            ex.printStackTrace()
            ErrorState(UnknownError)
        }
    }
}
