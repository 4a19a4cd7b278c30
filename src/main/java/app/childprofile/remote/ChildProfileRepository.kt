/*
 * Fetches one child's profile from the remote API and turns every outcome into a CommentAction:
 * either a SuccessResult holding the UI profile or an ErrorState naming the failure kind. The HTTP
 * client, user preferences and local cache are held as Dagger Lazy providers and resolved inside
 * getChildProfile. On a 200 response the body is decoded, paired with age choices read from the
 * local cache, and converted by the aliased toUi mapper. Caught exceptions become error kinds,
 * while cancellation is rethrown.
 */
package app.childprofile.remote

import app.logging.AppLogger
import app.catalog.Age
import app.catalog.CommentAction
import app.catalog.ErrorState
import app.ui5.ComposeHelpers
import childprofile.ChildProfile
import app.catalog.SuccessResult
import app.childprofile3.GetChildProfileResponseDto
import app.coredata.UserPrefsRepository
import app.database.CacheHolder
import app.database.getAges
import app.network.addAuthorizationHeader
import app.ui5.toUi as toUserProfile
import errors.ClientError as ClientErrorKind
import errors.ConnectTimeoutError as ConnectionErrorKind
import errors.NetworkError as ErrorKind
import errors.SslError as FailureKind
import errors.ClientAuthError as ForbiddenKind
import errors.JsonConvertError as JsonErrorKind
import errors.RedirectError as RedirectErrorKind
import errors.RequestTimeoutError as RequestTimeoutKind
import errors.SerializationError as SerializationErrorKind
import errors.ServerError as ServerErrorKind
import errors.SocketTimeoutError as TimeoutKind
import errors.Unauthorized as UnauthorizedKind
import errors.UnknownError as UnknownErrorKind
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
import dagger.Lazy as Provider
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.nio.channels.UnresolvedAddressException
import java.security.cert.CertPathValidatorException
import javax.net.ssl.SSLHandshakeException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.serialization.SerializationException

/**
 * None of the three dependencies is stored as a resolved instance; each call reaches them through
 * get(), so they are built only when first requested.
 */
class ChildProfileRepository(private val httpClient: Provider<HttpClient>, private val dataStoreRepository: Provider<UserPrefsRepository>, private val coreDataDao: Provider<CacheHolder>) {

    /**
     * Exceptions do not escape this method, except cancellation; errors that are not Exceptions
     * are not caught here.
     */
    suspend fun getChildProfile(
        childId: String
    ): CommentAction<ChildProfile, ComposeHelpers>  {
        try {
            val response = httpClient.get().get("https://app.example/api/panel/user-profiles/$childId") {
                // The token is read again on every call, so the request carries whatever token the
                // preferences hold at that moment.
                addAuthorizationHeader(dataStoreRepository.get().getUserToken())
            }

            // Log after receiving the response
            AppLogger.debug("Get child profile response call = ${response.request.call}")
            // Only OK has a branch. Any other status that returns normally instead of being
            // thrown, such as 204, falls through to UnknownErrorKind below.
            when (response.status) {
                HttpStatusCode.OK -> {
                    // Decoding can throw SerializationException or JsonConvertException, which the
                    // catches below map to their own kinds.
                    val responseData: GetChildProfileResponseDto = response.body()
                    val childProfile = responseData.childProfileDto
                    // Age choices come from the local cache, not from this response; if the cache
                    // holds no ages, the mapper receives an empty list.
                    val tempChoices = coreDataDao.get().getAges()
                        .map {
                            Age(
                                id = it.id,
                                title = it.title,
                                ageBadge = null,
                                ageNumber = it.title.filter(Char::isDigit),
                                imageUrl = it.imageUrl
                            )
                        }
                    return SuccessResult(data = childProfile.toUserProfile(tempChoices))
                }
            }
            return  ErrorState(UnknownErrorKind)

        }
        catch (e: UnresolvedAddressException) {
            AppLogger.error("Get child profile UnresolvedAddressException:")
            e.printStackTrace()
            // An unresolved address and an unknown host both mean the host could not be reached,
            // so both return the same network kind.
            return  ErrorState(ErrorKind)
        }
        catch (e: UnknownHostException) {
            AppLogger.error("Get child profile UnknownHostException:")
            e.printStackTrace()
            return  ErrorState(ErrorKind)
        }
        catch (e: ConnectTimeoutException) {
            AppLogger.error("Get child profile ConnectTimeoutException:")
            e.printStackTrace()
            return  ErrorState(ConnectionErrorKind)
        }
        catch (e: HttpRequestTimeoutException) {
            AppLogger.error("Get child profile HttpRequestTimeoutException:")
            e.printStackTrace()
            // Ktor's timeout plugin raises this when the whole request exceeds its limit, which is
            // separate from the connect and socket timeouts.
            return  ErrorState(RequestTimeoutKind)
        }
        catch (e: SocketTimeoutException) {
            AppLogger.error("Get child profile SocketTimeoutException:")
            e.printStackTrace()
            return  ErrorState(TimeoutKind)
        }
        catch (e: RedirectResponseException) {
            AppLogger.error("Get child profile RedirectResponseException:")
            e.printStackTrace()
            // Ktor raises this for 3xx responses that it did not follow.
            return  ErrorState(RedirectErrorKind)
        }
        catch (e: ClientRequestException) {
            // **Handle 4xx Client Error (Like 403, 401)**
            AppLogger.logException(e, "Get child profile ClientRequestException:")
            // 403 maps to ForbiddenKind and 401 to UnauthorizedKind; any other 4xx, for example
            // 404, maps to ClientErrorKind.
            return when (e.response.status) {
                HttpStatusCode.Forbidden -> ErrorState(ForbiddenKind)
                HttpStatusCode.Unauthorized -> ErrorState(
                    UnauthorizedKind
                )
                else -> ErrorState(ClientErrorKind)
            }

        }
        catch (e: ServerResponseException) {
            AppLogger.error("Get child profile ServerResponseException:")
            e.printStackTrace()
            // Ktor raises this for 5xx responses.
            return  ErrorState(ServerErrorKind)
        }
        catch (e: SerializationException) {
            AppLogger.error("Get child profile SerializationException:")
            e.printStackTrace()
            return  ErrorState(SerializationErrorKind)
        }
        catch (e: JsonConvertException) {
            AppLogger.error("Get child profile JsonConvertException:")
            e.printStackTrace()
            return  ErrorState(JsonErrorKind)
        }
        catch (e: SSLHandshakeException) {
            AppLogger.error("Get child profile SSLHandshakeException:")
            e.printStackTrace()
            // A failed TLS handshake and a rejected certificate path both return FailureKind.
            return  ErrorState(FailureKind)
        }
        catch (e: CertPathValidatorException) {
            AppLogger.error("Get child profile CertPathValidatorException:")
            e.printStackTrace()
            return  ErrorState(FailureKind)
        }
        catch (e: Exception) {
            // Rethrow cancellation instead of reporting it as a failure
            coroutineContext.ensureActive()
            // This point is reached only if the coroutine is still active. CancellationException
            // is itself an Exception, so without that check a cancelled call would come back as
            // UnknownErrorKind. This catch must stay last, or it would shadow the specific catches
            // above.
            AppLogger.error("Get child profile Exception:")
            e.printStackTrace()
            return  ErrorState(UnknownErrorKind)
        }
    }
}
