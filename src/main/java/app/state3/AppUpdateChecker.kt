/*
 * Fetches version info from a fixed update endpoint with Ktor and compares its version code with
 * this build's code. When the server offers a newer version, it reads and updates display counters
 * in the user-preferences repository to decide whether to hand the update info to the caller. Both
 * dependencies are `dagger.Lazy`, so the HTTP client and the repository are obtained only when
 * `get()` is first called. Every outcome becomes either a success that carries the model or null,
 * or an error state picked by the type of exception caught.
 */
package app.state3

import app.catalog.CommentAction
import app.coredata.UserPrefsRepository
import app.ui5.ComposeHelpers
import app.update.remote.AppUpdateInfoDto
import errors.ClientError
import errors.ConnectTimeoutError
import errors.JsonConvertError
import errors.NetworkError
import errors.RedirectError
import errors.RequestTimeoutError
import errors.SerializationError
import errors.ServerError
import errors.SocketTimeoutError
import errors.SslError
import errors.TooManyRequests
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
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.serialization.SerializationException
import app.logging.AppLogger
import app.update.AppUpdateInfo
import app.catalog.ErrorState
import app.catalog.SuccessResult
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.nio.channels.UnresolvedAddressException
import java.security.cert.CertPathValidatorException
import javax.net.ssl.SSLHandshakeException

class AppUpdateChecker (
    private val httpClient: dagger.Lazy<HttpClient>,
    private val doZabaneShoDataStoreRepository: dagger.Lazy<UserPrefsRepository>
) {
    /**
     * The preference counters are read or written only after a 200 response that parses. A null
     * success means either that no newer version exists or that today's display allowance is used
     * up.
     */
    suspend fun fetchAppUpdateInfo() : CommentAction<AppUpdateInfo?, ComposeHelpers> {
        return try {
            val response = httpClient.get().get(urlString = "https://update-service.example/api/check-version")

            AppLogger.debug("Get app update info response call = ${response.request.call}")
            // Any other status that reaches this point without throwing, such as 204, gives
            // `UnknownError` and leaves the stored counters untouched.
            if (response.status == HttpStatusCode.OK) {
                // A malformed body throws here and is caught below as a serialization or
                // JSON-convert error. A missing version code becomes 0, so the up-to-date branch
                // is taken.
                val model = response.body<AppUpdateInfoDto>().toModel()

                when {
                    // 25 is the version code of this build
                    25 >= model.versionCode -> {
                        doZabaneShoDataStoreRepository.get().run {
                            resetAppUpdateDialogShowCount()
                            removeAppUpdateDialogShowTime()
                        }
                        SuccessResult(data = null)
                    }

                    else -> {
                        val shouldShowAppUpdateDialog = doZabaneShoDataStoreRepository.get().run {
                            val appUpdateDialogShowCount = getAppUpdateDialogShowCount()
                            val isAppUpdateDialogShownToday = isAppUpdateDialogShownToday()
                            // This reduces to "not shown today, or shown fewer than 2 times". The
                            // `isAppUpdateDialogShownToday &&` part adds nothing to the check.
                            val shouldShow = !isAppUpdateDialogShownToday ||
                                    (isAppUpdateDialogShownToday && appUpdateDialogShowCount < 2)

                            if (shouldShow) {
                                // On a repeat call the same day, the count goes up by one, so
                                // counts 0 and 1 still pass and 2 blocks. The first call of a day
                                // resets the count instead.
                                if (isAppUpdateDialogShownToday) {
                                    storeAppUpdateDialogShowCount(appUpdateDialogShowCount + 1)
                                } else {
                                    resetAppUpdateDialogShowCount()
                                }

                                // The show time is stored on every allowed display, so the next
                                // call's shown-today check sees this one.
                                storeAppUpdateDialogShowTime()
                            }
                            shouldShow
                        }

                        // A blocked display returns the same null success as the up-to-date case,
                        // so callers cannot tell the two apart.
                        if (shouldShowAppUpdateDialog) SuccessResult(data = model)
                        else SuccessResult(data = null)
                    }
                }
            } else ErrorState(UnknownError)

        } catch (e: UnresolvedAddressException) {
            AppLogger.error("Get app update info UnresolvedAddressException:")
            e.printStackTrace()
            ErrorState(NetworkError)
        } catch (e: UnknownHostException) {
            AppLogger.error("Get app update info UnknownHostException:")
            e.printStackTrace()
            ErrorState(NetworkError)
        } catch (e: ConnectTimeoutException) {
            AppLogger.error("Get app update info ConnectTimeoutException:")
            e.printStackTrace()
            ErrorState(ConnectTimeoutError)
        } catch (e: HttpRequestTimeoutException) {
            AppLogger.error("Get app update info HttpRequestTimeoutException:")
            e.printStackTrace()
            ErrorState(RequestTimeoutError)
        } catch (e: SocketTimeoutException) {
            AppLogger.error("Get app update info SocketTimeoutException:")
            e.printStackTrace()
            ErrorState(SocketTimeoutError)
        } catch (e: RedirectResponseException) {
            AppLogger.error("Get app update info RedirectResponseException:")
            e.printStackTrace()
            ErrorState(RedirectError)
        } catch (e: ClientRequestException) {
            AppLogger.error("Get app update info ClientRequestException:")
            e.printStackTrace()

            // Only status 429 is singled out; every other 4xx response maps to the generic
            // `ClientError`.
            when (e.response.status) {
                HttpStatusCode.Companion.TooManyRequests -> {
                    ErrorState(TooManyRequests)
                }

                else -> {
                    ErrorState(ClientError)
                }
            }
        } catch (e: ServerResponseException) {
            AppLogger.error("Get app update info ServerResponseException:")
            e.printStackTrace()
            ErrorState(ServerError)
        } catch (e: SerializationException) {
            AppLogger.error("Get app update info SerializationException:")
            e.printStackTrace()
            ErrorState(SerializationError)
        } catch (e: JsonConvertException) {
            AppLogger.error("Get app update info JsonConvertException:")
            e.printStackTrace()
            ErrorState(JsonConvertError)
        } catch (e: SSLHandshakeException) {
            AppLogger.error("Get app update info SSLHandshakeException:")
            e.printStackTrace()
            ErrorState(SslError)
        } catch (e: CertPathValidatorException) {
            AppLogger.error("Get app update info CertPathValidatorException:")
            e.printStackTrace()
            ErrorState(SslError)
        } catch (e: Exception) {
            // If the coroutine was cancelled, this rethrows the `CancellationException`, so
            // cancellation propagates instead of being reported as `UnknownError`.
            coroutineContext.ensureActive()
            AppLogger.error("Get app update info Exception:")
            e.printStackTrace()
            ErrorState(UnknownError)
        }
    }
}

/**
 * A missing name becomes empty and a missing or non-numeric version code 0, which is never newer
 * than this build.
 */
private fun AppUpdateInfoDto.toModel(): AppUpdateInfo = AppUpdateInfo(
    versionName = versionName.orEmpty(),
    versionCode = versionCode?.toIntOrNull() ?: 0,
    downloadLink = downloadLink,
)
