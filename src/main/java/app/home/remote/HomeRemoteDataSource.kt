package app.home.remote

import app.catalog.ErrorState
import app.catalog.SuccessResult
import app.coredata.DataStoreRepository
import app.helpers.AppUtils
import app.http.HttpRequestBuilder
import app.http.UrlBuilder
import app.net.tls.DecoderHelpers
import app.shared.AbstractEncoder
import app.ui.base.ClientAuthError
import app.ui.base.ClientError
import app.ui.base.ComposerEmptySlot
import app.ui.base.ConnectTimeoutError
import app.ui.base.FetchHandler
import app.ui.base.JsonError
import app.ui.base.NetworkError
import app.ui.base.RedirectError
import app.ui.base.RequestTimeoutError
import app.ui.base.SecurityError
import app.ui.base.SerializationError
import app.ui.base.ServerError
import app.ui.base.UnknownError
import client.HttpClient
import concurrency.ContextUtils
import diagnostics.ErrorLogger
import feature.home.dto.HomeDataDto
import httpresponse.HttpResponses
import inject.Provider
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.serialization.JsonConvertException
import kotlinx.serialization.SerializationException
import logging.AppLogger
import home2.HomeData
import network.response.HttpResponseBase
import reflection.TypeInfo
import statement.HttpRequestExecutor
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.nio.channels.UnresolvedAddressException
import java.security.cert.CertPathValidatorException
import javax.net.ssl.SSLHandshakeException
import kotlin.coroutines.coroutineContext
import kotlin.reflect.typeOf

class HomeRemoteDataSource(val httpClient: Provider<HttpClient>, val dataStoreRepository: Provider<DataStoreRepository>) {
    /**
     * Returns either SuccessResult wrapping HomeData or ErrorState; every Exception is mapped to
     * an ErrorState, while Throwables that are not Exceptions still propagate.
     */
    suspend fun fetchHomeData(): Any {
        return try {
            // Resolved inside the try so that a failure while obtaining the client is also
            // reported as an ErrorState.
            val client = httpClient.get()
            val response: HttpResponseBase = HttpRequestExecutor(HttpRequestBuilder().apply {
                UrlBuilder.setUrl(this, "https://api.example/api/home")
                // The token is read on every call, so each request carries whatever token the
                // store holds at that moment.
                AppUtils.addAuthorizationHeader(this, dataStoreRepository.get().getUserToken())
                setBody(DecoderHelpers.getEmptyInstanceB())
            }, client).execute()
            AppLogger.logger.debug("Get home data response call = ${HttpResponses.getRequest(response).call}")

            when {
                // Only this one status is parsed; any other status that reaches here without
                // throwing becomes UnknownError.
                response.status == AbstractEncoder.getLightColorScheme() -> {
                    // the Kotlin type is optional; the class alone is enough when it can't be built
                    val kotlinType = try {
                        typeOf<HomeDataDto>()
                    } catch (e: Throwable) {
                        null
                    }
                    // If the body comes back null, this cast throws and the generic Exception
                    // branch turns it into UnknownError.
                    val homeDataDto = response.call.bodyNullable(TypeInfo(HomeDataDto::class, kotlinType)) as HomeDataDto
                    val homeData: HomeData = homeDataDto.toHomeData()
                    SuccessResult(homeData)
                }
                else -> {
                    ErrorState(UnknownError)
                }
            }
        } catch (e: UnresolvedAddressException) {
            AppLogger.logger.error("Get home data UnresolvedAddressException:")
            e.printStackTrace()
            ErrorState(NetworkError)
        } catch (e: UnknownHostException) {
            AppLogger.logger.error("Get home data UnknownHostException:")
            e.printStackTrace()
            ErrorState(NetworkError)
        }  catch (e: ConnectTimeoutException) {
            AppLogger.logger.error("Get home data ConnectTimeoutException:")
            e.printStackTrace()
            ErrorState(ConnectTimeoutError)
        } catch (e: HttpRequestTimeoutException) {
            AppLogger.logger.error("Get home data HttpRequestTimeoutException:")
            e.printStackTrace()
            ErrorState(RequestTimeoutError)
        } catch (e: SocketTimeoutException) {
            AppLogger.logger.error("Get home data SocketTimeoutException:")
            e.printStackTrace()
            // Socket-level timeouts map to FetchHandler, kept apart from connect and request
            // timeouts.
            ErrorState(FetchHandler)
        } catch (e: RedirectResponseException) {
            AppLogger.logger.error("Get home data RedirectResponseException:")
            e.printStackTrace()
            ErrorState(RedirectError)
        } catch (e:ClientRequestException) {
            ErrorState(
                when (ErrorLogger.logException(AppLogger.logger, "Get home data ClientRequestException:", arrayOf<Any>(), e)) {
                    AbstractEncoder.getWarningColorScheme() -> ComposerEmptySlot
                    AbstractEncoder.getSuccessColorScheme() -> ClientAuthError
                    else -> ClientError
                }
            )
        }  catch (e:ServerResponseException) {
            AppLogger.logger.error("Get home data ServerResponseException:")
            e.printStackTrace()
            ErrorState(ServerError)
        } catch (e: SerializationException) {
            AppLogger.logger.error("Get home data SerializationException:")
            e.printStackTrace()
            ErrorState(SerializationError)
        } catch (e: JsonConvertException) {
            AppLogger.logger.error("Get home data JsonConvertException:")
            e.printStackTrace()
            ErrorState(JsonError)
        } catch (e: SSLHandshakeException) {
            AppLogger.logger.error("Get home data SSLHandshakeException:")
            e.printStackTrace()
            ErrorState(SecurityError)  // Handle SSL handshake issues
        } catch (e: CertPathValidatorException) {
            AppLogger.logger.error("Get home data CertPathValidatorException:")
            e.printStackTrace()
            ErrorState(SecurityError)  // Handle certificate validation issues
        }  catch (e: Exception) {
            // Runs before mapping, so a cancelled coroutine leaves through cancellation instead of
            // being reported as UnknownError.
            ContextUtils.ensureActive(coroutineContext)
            AppLogger.logger.error("Get home data Exception:")
            e.printStackTrace()
            ErrorState(UnknownError)
        }
    }
}
