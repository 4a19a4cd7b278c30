/*
 * Requests one page of a profile's watch and download history with Ktor and turns the reply into a
 * CommentAction. A 200 reply is decoded into DTOs, mapped to DownloadHistoryCartoon models and
 * returned as SuccessResult; any other status, or any caught exception, becomes an ErrorState.
 * Several error objects are imported under aliases, so the name inside each ErrorState differs
 * from the declared name in the errors package.
 */
package app.download.control

import app.catalog.Child
import app.catalog.ErrorState
import app.catalog.CommentAction
import app.catalog.SuccessResult
import app.coredata.UserPrefsRepository
import errors.NetworkError as ClientAuthError
import errors.ConnectTimeoutError
import errors.ClientAuthError as ForbiddenError
import errors.RequestTimeoutError as HttpTimeoutError
import errors.JsonConvertError as JsonParseError
import errors.RedirectError
import errors.SslError as SSLHandshakeException2
import errors.SerializationError
import errors.ServerError
import errors.SocketTimeoutError
import errors.UnknownError as SomethingWentWrongError
import errors.Unauthorized as UnauthorizedError
import errors.ClientError as UnknownClientError
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.HttpRequestBuilder
import app.network.addAuthorizationHeader
import io.ktor.client.request.parameter
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.request
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.serialization.JsonConvertException
import dagger.Lazy
import java.net.UnknownHostException
import java.nio.channels.UnresolvedAddressException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.serialization.SerializationException
import app.download.history.toProfileModel
import app.ui5.ComposeHelpers
import download2.DownloadHistoryCartoon
import timber.log.Timber

/**
 * Both dependencies are dagger Lazy wrappers, so the client and the preferences repository are
 * created only when a fetch first calls get().
 */
class WatchDownloadHistoryFetcher(
    private val httpClient: Lazy<HttpClient>,
    private val dataStoreRepository: Lazy<UserPrefsRepository>
) {
    // Loads one page of the watch and download history for the given profile.
    suspend fun fetchWatchDownloadHistory(
        page: Int,
        currentChild: Child?
    ): CommentAction<List<DownloadHistoryCartoon>, ComposeHelpers> {
        try {
            // Dagger's Lazy returns the same instance on every get(), so repeated fetches share
            // one client.
            val client = httpClient.get()
            val httpRequestBuilder = HttpRequestBuilder()
            httpRequestBuilder.url("https://app.example/api/panel/download-history")
            // The token is read before the request is built. A failure here falls into the generic
            // Exception branch.
            val userToken = dataStoreRepository.get().getUserToken()

            httpRequestBuilder.apply {
                addAuthorizationHeader(userToken)
                parameter("page", page)
                // Ktor's parameter() skips null values, so with no current child the request is
                // sent without profile_id rather than with an empty one.
                parameter("profile_id", currentChild?.id)
                method = HttpMethod.Get
            }

            // If response validation is on in the client, Ktor throws RedirectResponseException,
            // ClientRequestException or ServerResponseException for 3xx, 4xx or 5xx replies.
            // Otherwise those replies reach the status check below.
            val call = HttpStatement(httpRequestBuilder, client).execute()
            Timber.d("Get watch & download history page $page response call = ${call.request.call}")

            // Only 200 counts as success. A 204 or 201, for example, goes to the else branch.
            return when (call.status) {
                HttpStatusCode.OK -> {
                    // A body whose cartoonDtos is null yields an empty list, so a page past the
                    // end can still succeed with no items.
                    val cartoons: List<DownloadHistoryCartoon> = call
                        .body<GetWatchAndDownloadHistoryResponseDto>()
                        .cartoonDtos
                        ?.map { it.toProfileModel() }
                        ?: emptyList()

                    SuccessResult(cartoons)
                }

                else -> {
                    // A non-200 status that no exception branch handled is reported with the same
                    // error as the generic Exception branch.
                    ErrorState(SomethingWentWrongError)
                }
            }
        } catch (e: UnresolvedAddressException) {
            Timber.e("Get watch & download history page $page UnresolvedAddressException:")
            e.printStackTrace()
            // An unresolved address and an unknown host both map to ClientAuthError.
            return ErrorState(ClientAuthError)
        } catch (e: UnknownHostException) {
            Timber.e("Get watch & download history page $page UnknownHostException:")
            e.printStackTrace()
            return ErrorState(ClientAuthError)
        } catch (e: ConnectTimeoutException) {
            Timber.e("Get watch & download history page $page ConnectTimeoutException:")
            e.printStackTrace()
            return ErrorState(ConnectTimeoutError)
        } catch (e: HttpRequestTimeoutException) {
            Timber.e("Get watch & download history page $page HttpRequestTimeoutException:")
            e.printStackTrace()
            return ErrorState(HttpTimeoutError)
        } catch (e: java.net.SocketTimeoutException) {
            Timber.e("Get watch & download history page $page SocketTimeoutException:")
            e.printStackTrace()
            return ErrorState(SocketTimeoutError)
        } catch (e: RedirectResponseException) {
            Timber.e("Get watch & download history page $page RedirectResponseException:")
            e.printStackTrace()
            return ErrorState(RedirectError)
        } catch (e: ClientRequestException) {
            Timber.e("Get watch & download history page $page ClientRequestException:")
            e.printStackTrace()
            // The client error is refined by status. 401 gives UnauthorizedError, 403 gives
            // ForbiddenError, and any other 4xx, such as 404, gives UnknownClientError.
            return when (e.response.status) {
                HttpStatusCode.Unauthorized -> ErrorState(UnauthorizedError)
                HttpStatusCode.Forbidden -> ErrorState(ForbiddenError)
                else -> ErrorState(UnknownClientError)
            }
        } catch (e: ServerResponseException) {
            Timber.e("Get watch & download history page $page ServerResponseException:")
            e.printStackTrace()
            return ErrorState(ServerError)
        } catch (e: SerializationException) {
            Timber.e("Get watch & download history page $page SerializationException:")
            e.printStackTrace()
            return ErrorState(SerializationError)
        } catch (e: JsonConvertException) {
            Timber.e("Get watch & download history page $page JsonConvertException:")
            e.printStackTrace()
            return ErrorState(JsonParseError)
        } catch (e: javax.net.ssl.SSLHandshakeException) {
            Timber.e("Get watch & download history page $page SSLHandshakeException:")
            e.printStackTrace()
            return ErrorState(SSLHandshakeException2)
        } catch (e: java.security.cert.CertPathValidatorException) {
            Timber.e("Get watch & download history page $page CertPathValidatorException:")
            e.printStackTrace()
            // A certificate path validation failure is reported with the same error as a failed
            // TLS handshake.
            return ErrorState(SSLHandshakeException2)
        } catch (e: Exception) {
            // Coroutine cancellation arrives as a CancellationException, which is an Exception.
            // ensureActive rethrows it when this coroutine has been cancelled, so cancellation
            // keeps propagating instead of being turned into an error result.
            coroutineContext.ensureActive()
            Timber.e("Get watch & download history page $page Exception:")
            e.printStackTrace()
            return ErrorState(SomethingWentWrongError)
        }
    }

}
