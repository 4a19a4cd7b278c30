/*
 * Loads the signed-in user's profile over HTTP with a bearer token read from the preferences
 * store, and ends the session either after a server logout call or locally. On a 200 profile
 * response, the profile id and default child id are written back to that store, and each caught
 * exception type is mapped to an ErrorKind. Both logout paths run the same local teardown: they
 * cancel queued downloads and notifications, turn the child lock off, clear the token, profile id
 * and default child id, and set the app usage limit to unlimited.
 */
package app.coredata

import android.app.NotificationManager

import com.tonyodev.fetch2.Fetch as DownloadQueue
import errors.ErrorKind
import models.ApiResult
import app.catalog.AppUsageLimit
import app.catalog.UserProfile
import app.remote.dto.GetUserProfileResponseDto
import app.remote.dto.toUserProfile

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.http.HttpStatusCode
import io.ktor.serialization.JsonConvertException

import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.nio.channels.UnresolvedAddressException
import java.security.cert.CertPathValidatorException

import javax.inject.Provider
import javax.net.ssl.SSLHandshakeException

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.serialization.SerializationException

import timber.log.Timber

/**
 * Every dependency is a Provider, so each instance is resolved by get() only when a method runs,
 * not when this class is built.
 */
class SessionManager2(
    private val httpClient: Provider<HttpClient>,
    private val doZabaneShoDataStoreRepository: Provider<UserPrefsRepository>,
    private val appUsageLimitDataStoreRepository: Provider<AppUsageStore>,
    private val notificationManager: Provider<NotificationManager>,
    private val fetch: Provider<DownloadQueue>,
) {
    /**
     * Only status 200 counts as success, and any other status that reaches the when becomes
     * UNKNOWN. The Redirect, ClientRequest and ServerResponse catches fire only if the Ktor client
     * validates responses. Otherwise 3xx, 4xx and 5xx statuses also land in the else branch.
     */
    suspend fun getUserProfile(): ApiResult<UserProfile, ErrorKind> {
        return try {
            val response = httpClient.get().get("https://app.example/api/panel/profile") {
                // A null token is replaced with an empty string, so the request is still sent
                // rather than skipped.
                bearerAuth(doZabaneShoDataStoreRepository.get().getUserToken().orEmpty())
            }
            Timber.d("Get user profile response call = ${response.call}")
            when (response.status.value) {
                HttpStatusCode.OK.value -> {
                    // Reading the body can throw SerializationException or JsonConvertException,
                    // which the catches below map to SERIALIZATION or JSON.
                    val userProfileDto = response.body<GetUserProfileResponseDto>().userProfileDto
                    // Maps the received DTO to the domain user profile
                    val userProfile = userProfileDto.toUserProfile()
                    // The ids are stored before Success is returned, so anything reading the store
                    // after this call already sees the new profile.
                    doZabaneShoDataStoreRepository.get().apply {
                        storeUserProfileId(
                            id = userProfile.id,
                        )
                        // A non-numeric or null id is stored as null. For example, "42" stores
                        // 42L, while "abc" stores null.
                        storeDefaultChildId(
                            childId = userProfile.defaultChildId?.toLongOrNull(),
                        )
                    }
                    ApiResult.Success(userProfile)
                }

                else -> {
                    ApiResult.Error(ErrorKind.UNKNOWN)
                }
            }
        } catch (e: UnresolvedAddressException) {
            Timber.e("Get user profile UnresolvedAddressException:")
            e.printStackTrace()
            ApiResult.Error(ErrorKind.NETWORK)
        } catch (e: UnknownHostException) {
            Timber.e("Get user profile UnknownHostException:")
            e.printStackTrace()
            ApiResult.Error(ErrorKind.NETWORK)
        } catch (e: ConnectTimeoutException) {
            Timber.e("Get user profile ConnectTimeoutException:")
            e.printStackTrace()
            ApiResult.Error(ErrorKind.CONNECT_TIMEOUT)
        } catch (e: HttpRequestTimeoutException) {
            Timber.e("Get user profile HttpRequestTimeoutException:")
            e.printStackTrace()
            ApiResult.Error(ErrorKind.REQUEST_TIMEOUT)
        } catch (e: SocketTimeoutException) {
            Timber.e("Get user profile SocketTimeoutException:")
            e.printStackTrace()
            ApiResult.Error(ErrorKind.SOCKET_TIMEOUT)
        } catch (e: RedirectResponseException) {
            Timber.e("Get user profile RedirectResponseException:")
            e.printStackTrace()
            ApiResult.Error(ErrorKind.REDIRECT)
        } catch (e: ClientRequestException) {
            Timber.e("Get user profile ClientRequestException:")
            e.printStackTrace()
            // A 401 maps to UNAUTHORIZED and a 403 maps to FORBIDDEN. Any other 4xx, such as 404,
            // maps to CLIENT_REQUEST.
            when (e.response.status) {
                HttpStatusCode.Unauthorized -> ApiResult.Error(ErrorKind.UNAUTHORIZED)
                HttpStatusCode.Forbidden -> ApiResult.Error(ErrorKind.FORBIDDEN)
                else -> ApiResult.Error(ErrorKind.CLIENT_REQUEST)
            }
        } catch (e: ServerResponseException) {
            Timber.e("Get user profile ServerResponseException:")
            e.printStackTrace()
            ApiResult.Error(ErrorKind.SERVER)
        } catch (e: SerializationException) {
            Timber.e("Get user profile SerializationException:")
            e.printStackTrace()
            ApiResult.Error(ErrorKind.SERIALIZATION)
        } catch (e: JsonConvertException) {
            Timber.e("Get user profile JsonConvertException:")
            e.printStackTrace()
            ApiResult.Error(ErrorKind.JSON)
        } catch (e: SSLHandshakeException) {
            Timber.e("Get user profile SSLHandshakeException:")
            e.printStackTrace()
            // The TLS handshake failure here and the certificate path failure below both map to
            // SECURITY, so callers cannot tell them apart.
            ApiResult.Error(ErrorKind.SECURITY)
        } catch (e: CertPathValidatorException) {
            Timber.e("Get user profile CertPathValidatorException:")
            e.printStackTrace()
            ApiResult.Error(ErrorKind.SECURITY)
        } catch (e: Exception) {
            // This catch-all also traps CancellationException. ensureActive rethrows it when the
            // coroutine was cancelled, so a cancellation propagates instead of becoming an UNKNOWN
            // result.
            coroutineContext.ensureActive()
            Timber.e("Get user profile Exception:")
            e.printStackTrace()
            ApiResult.Error(ErrorKind.UNKNOWN)
        }
    }

    /**
     * Local teardown runs only after a 204 response. Any other status leaves the stored token and
     * ids untouched and returns LOGOUT_FAILED.
     */
    suspend fun logout(): ApiResult<Unit, ErrorKind> {
        return try {
            val response = httpClient.get().post("https://app.example/api/logout") {
                bearerAuth(doZabaneShoDataStoreRepository.get().getUserToken().orEmpty())
            }
            Timber.d("Logout response call = ${response.call}")
            when (response.status.value) {
                HttpStatusCode.NoContent.value -> {
                    // Teardown order: downloads and notifications are cancelled first, then the
                    // preferences are cleared, and the usage limit is reset last.
                    fetch.get().cancelAll()
                    notificationManager.get().cancelAll()
                    doZabaneShoDataStoreRepository.get().apply {
                        storeChildLockEnabled(
                            false,
                        )
                        removeUserToken()
                        removeUserProfileId()
                        removeDefaultChildId()
                    }
                    // Resetting the limit to UNLIMITED keeps a departed user's usage limit from
                    // carrying over to the next session.
                    appUsageLimitDataStoreRepository.get().setAppUsageLimit(AppUsageLimit.UNLIMITED)
                    ApiResult.Success(Unit)
                }

                else -> {
                    ApiResult.Error(ErrorKind.LOGOUT_FAILED)
                }
            }
        } catch (e: Exception) {
            coroutineContext.ensureActive()
            Timber.e("Logout Exception:")
            e.printStackTrace()
            ApiResult.Error(ErrorKind.LOGOUT_FAILED)
        }
    }

    /**
     * Runs the same teardown as a successful logout but makes no network call, so it works without
     * connectivity and never informs the server.
     */
    suspend fun forceLogout(): ApiResult<Unit, ErrorKind> {
        return try {
            fetch.get().cancelAll()
            notificationManager.get().cancelAll()
            doZabaneShoDataStoreRepository.get().apply {
                storeChildLockEnabled(
                    false,
                )
                removeUserToken()
                removeUserProfileId()
                removeDefaultChildId()
            }
            appUsageLimitDataStoreRepository.get().setAppUsageLimit(AppUsageLimit.UNLIMITED)
            ApiResult.Success(Unit)
        } catch (e: Exception) {
            // As in the other methods, cancellation is rethrown before any other failure is
            // reported as FORCE_LOGOUT_FAILED.
            coroutineContext.ensureActive()
            Timber.e("Force logout unauthorized user Exception:")
            e.printStackTrace()
            ApiResult.Error(ErrorKind.FORCE_LOGOUT_FAILED)
        }
    }
}
