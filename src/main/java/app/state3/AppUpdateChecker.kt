package app.state3

import app.screens.LazyInstance
import errors.FetchHandler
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
import logging.AppLogger
import mappers.toModel
import app.update.AppUpdateInfo
import remote.AppUpdateInfoDto
import result.DataState
import app.catalog.ErrorState
import app.catalog.SuccessResult
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.nio.channels.UnresolvedAddressException
import java.security.cert.CertPathValidatorException
import javax.net.ssl.SSLHandshakeException
import datastore.DataStoreRepository as UserDataStore

class AppUpdateChecker (
    private val httpClient: LazyInstance<HttpClient>,
    private val doZabaneShoDataStoreRepository: LazyInstance<UserDataStore>
) {
    /**
     * Returns data only when a newer version exists and the dialog may be shown now. It returns
     * null data when the app is current or today's show limit is reached, and an ErrorState when
     * the fetch fails.
     */
    suspend fun fetchAppUpdateInfo() : DataState<AppUpdateInfo> {
        return try {
            val response = httpClient.get().get(urlString = "https://update-service.example/api/check-version")

            AppLogger.debug("Get app update info response call = ${response.request.call}")
            // Any status other than 200 counts as a generic failure, even another 2xx.
            if (response.status == HttpStatusCode.OK) {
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
                            // A first show today resets the count. Later shows today are allowed
                            // while the count is below 2. With counts of 0 and 1 the dialog shows
                            // and stores 1 and 2, and at 2 it is suppressed until another day.
                            val shouldShow = !isAppUpdateDialogShownToday ||
                                    (isAppUpdateDialogShownToday && appUpdateDialogShowCount < 2)

                            if (shouldShow) {
                                if (isAppUpdateDialogShownToday) {
                                    storeAppUpdateDialogShowCount(appUpdateDialogShowCount + 1)
                                } else {
                                    resetAppUpdateDialogShowCount()
                                }

                                // The show time is stored only when the dialog is actually
                                // allowed, so "shown today" tracks real shows, not checks.
                                storeAppUpdateDialogShowTime()
                            }
                            shouldShow
                        }

                        if (shouldShowAppUpdateDialog) SuccessResult(data = model)
                        else SuccessResult(data = null)
                    }
                }
            } else ErrorState(exception = FetchHandler.Exception)

        } catch (e: UnresolvedAddressException) {
            AppLogger.error("Get app update info UnresolvedAddressException:")
            e.printStackTrace()
            ErrorState(exception = FetchHandler.NetworkUnreachableException)
        } catch (e: UnknownHostException) {
            AppLogger.error("Get app update info UnknownHostException:")
            e.printStackTrace()
            ErrorState(exception = FetchHandler.NetworkUnreachableException)
        } catch (e: ConnectTimeoutException) {
            AppLogger.error("Get app update info ConnectTimeoutException:")
            e.printStackTrace()
            ErrorState(exception = FetchHandler.ConnectionTimeoutException)
        } catch (e: HttpRequestTimeoutException) {
            AppLogger.error("Get app update info HttpRequestTimeoutException:")
            e.printStackTrace()
            ErrorState(exception = FetchHandler.RequestTimeoutException)
        } catch (e: SocketTimeoutException) {
            AppLogger.error("Get app update info SocketTimeoutException:")
            e.printStackTrace()
            ErrorState(exception = FetchHandler.SocketTimeoutException)
        } catch (e: RedirectResponseException) {
            AppLogger.error("Get app update info RedirectResponseException:")
            e.printStackTrace()
            ErrorState(exception = FetchHandler.RedirectionException)
        } catch (e: ClientRequestException) {
            AppLogger.error("Get app update info ClientRequestException:")
            e.printStackTrace()

            // Only 429 is treated as worth retrying. Every other 4xx is final.
            when (e.response.status) {
                HttpStatusCode.Companion.TooManyRequests -> {
                    ErrorState(exception = FetchHandler.RetryableClientError)
                }

                else -> {
                    ErrorState(exception = FetchHandler.NonRetryableClientError)
                }
            }
        } catch (e: ServerResponseException) {
            AppLogger.error("Get app update info ServerResponseException:")
            e.printStackTrace()
            ErrorState(exception = FetchHandler.ServerException)
        } catch (e: SerializationException) {
            AppLogger.error("Get app update info SerializationException:")
            e.printStackTrace()
            ErrorState(exception = FetchHandler.SerializationException)
        } catch (e: JsonConvertException) {
            AppLogger.error("Get app update info JsonConvertException:")
            e.printStackTrace()
            ErrorState(exception = FetchHandler.JsonException)
        } catch (e: SSLHandshakeException) {
            AppLogger.error("Get app update info SSLHandshakeException:")
            e.printStackTrace()
            ErrorState(exception = FetchHandler.SSLException)
        } catch (e: CertPathValidatorException) {
            AppLogger.error("Get app update info CertPathValidatorException:")
            e.printStackTrace()
            ErrorState(exception = FetchHandler.SSLException)
        } catch (e: Exception) {
            // Catching Exception would also swallow coroutine cancellation. This call rethrows it
            // when the coroutine is no longer active, instead of turning it into an ErrorState.
            coroutineContext.ensureActive()
            AppLogger.error("Get app update info Exception:")
            e.printStackTrace()
            ErrorState(exception = FetchHandler.Exception)
        }
    }
}
