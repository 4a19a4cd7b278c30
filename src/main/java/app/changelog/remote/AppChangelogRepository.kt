package app.changelog.remote

import app.catalog.ErrorState
import app.catalog.SuccessResult
import app.chat.model.GetAppChangelogResponseDto
import app.client.HttpClient
import app.coredata.UserPrefsRepository
import app.coroutines.ContextUtils
import app.errors.ClientError
import app.errors.ClientError2
import app.errors.ConnectTimeoutError
import app.errors.JsonParseError
import app.errors.NoInternetError
import app.errors.RedirectError
import app.errors.RequestTimeoutError
import app.errors.SerializationError
import app.errors.ServerError
import app.errors.SslError
import app.errors.TimeoutError
import app.errors.UnknownError
import app.helpers.AppUtils
import app.http.HttpRequestBuilder
import app.http.UrlBuilder
import app.inject.Provider
import app.logging.AppLogger
import app.helpers2.AppChangelogMapper
import app.method.HttpMethods
import app.reflect.TypeInfo
import app.reporting.ClientErrorLogger
import app.response.ResponseUtils
import app.shared.AbstractEncoder
import app.statement.HttpRequestExecutor
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.serialization.JsonConvertException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.nio.channels.UnresolvedAddressException
import java.security.cert.CertPathValidatorException
import javax.net.ssl.SSLHandshakeException
import kotlin.coroutines.coroutineContext
import kotlin.reflect.typeOf
import kotlinx.serialization.SerializationException

class AppChangelogRepository(
    val httpClient: Provider<HttpClient>,
    val dataStoreRepository: Provider<UserPrefsRepository>,
) {

    /**
     * Returns SuccessResult on the matching status and ErrorState otherwise. Failures derived from
     * Exception are mapped to ErrorState rather than thrown, except cancellation.
     */
    suspend fun fetchAppChangelog(): Any {
        try {
            val call: HttpClient = httpClient.get()

            val requestBuilder = HttpRequestBuilder()
            UrlBuilder.url(requestBuilder, "https://app-server.example/api/page/app-changelog")


            // The token is read on every call, so a token saved after this repository was built is
            // still sent.
            val token = dataStoreRepository.get().getUserToken()

            AppUtils.addAuthorizationHeader(requestBuilder, token)


            requestBuilder.method = HttpMethods.get()
            val response = HttpRequestExecutor(requestBuilder, call).execute()

            // Logged before the status check, so headers are recorded for failed statuses too.
            AppLogger.logger.debug("Get app changelog response call = ${ResponseUtils.getJobContext(response).getHeaders()}")


            // Only this one status is parsed. Any other status that reaches here becomes
            // UnknownError without reading the body.
            if (response.status == AbstractEncoder.getLightColorScheme()) {
                // The full type may be unavailable without reflection support
                val responseType = try {
                    typeOf<GetAppChangelogResponseDto>()
                } catch (e: Throwable) {
                    null
                }
                // If the body is not a GetAppChangelogResponseDto, the cast throws
                // ClassCastException, which falls to the final catch as UnknownError.
                val getAppChangelogResponseDto: GetAppChangelogResponseDto =
                    response.headers.body(
                        TypeInfo(GetAppChangelogResponseDto::class, responseType)
                    ) as GetAppChangelogResponseDto

                return SuccessResult(
                    AppChangelogMapper.toDomain(getAppChangelogResponseDto.appChangelogDto)
                )


            } else {
                return ErrorState(UnknownError)
            }

        } catch (e: UnresolvedAddressException) {

            // Unresolved addresses and unknown hosts are both treated as having no connection.
            AppLogger.logger.error("Get app changelog UnresolvedAddressException:")
            e.printStackTrace()
            return ErrorState(NoInternetError)

        } catch (e: UnknownHostException) {

            AppLogger.logger.error("Get app changelog UnknownHostException:")
            e.printStackTrace()
            return ErrorState(NoInternetError)

        } catch (e: ConnectTimeoutException) {

            AppLogger.logger.error("Get app changelog ConnectTimeoutException:")
            e.printStackTrace()
            return ErrorState(ConnectTimeoutError)

        } catch (e: HttpRequestTimeoutException) {

            AppLogger.logger.error("Get app changelog HttpRequestTimeoutException:")
            e.printStackTrace()
            return ErrorState(RequestTimeoutError)

        } catch (e: SocketTimeoutException) {

            AppLogger.logger.error("Get app changelog SocketTimeoutException:")
            e.printStackTrace()
            return ErrorState(TimeoutError)

        } catch (e: RedirectResponseException) {

            // The redirect, client and server response exceptions share a parent type and are
            // caught separately, so their relative order does not matter.
            AppLogger.logger.error("Get app changelog RedirectResponseException:")
            e.printStackTrace()
            return ErrorState(RedirectError)

        } catch (e: ClientRequestException) {

            val status = ClientErrorLogger.logAndGetStatus(
                AppLogger.logger, "Get app changelog ClientRequestException:", arrayOf<Any>(), e,
            )
            // One specific status maps to ClientError2, and every other client error maps to
            // ClientError.
            return if (status == AbstractEncoder.getSuccessColorScheme()) {
                ErrorState(ClientError2)

            } else {
                ErrorState(ClientError)
            }

        } catch (e: ServerResponseException) {

            AppLogger.logger.error("Get app changelog ServerResponseException:")
            e.printStackTrace()
            return ErrorState(ServerError)

        } catch (e: SerializationException) {

            AppLogger.logger.error("Get app changelog SerializationException:")
            e.printStackTrace()

            return ErrorState(SerializationError)

        } catch (e: JsonConvertException) {

            AppLogger.logger.error("Get app changelog JsonConvertException:")
            e.printStackTrace()
            return ErrorState(JsonParseError)

        } catch (e: SSLHandshakeException) {

            // Handshake and certificate path failures both map to SslError.
            AppLogger.logger.error("Get app changelog SSLHandshakeException:")
            e.printStackTrace()
            return ErrorState(SslError)

        } catch (e: CertPathValidatorException) {

            AppLogger.logger.error("Get app changelog CertPathValidatorException:")
            e.printStackTrace()
            return ErrorState(SslError)

        } catch (e: Exception) {

            // Rethrows if the coroutine was cancelled
            ContextUtils.ensureActive(coroutineContext)

            // Must stay the last catch, because catching Exception earlier would swallow every
            // more specific case above. Without the ensureActive call, a cancelled coroutine would
            // be reported as UnknownError.
            AppLogger.logger.error("Get app changelog Exception:")
            e.printStackTrace()
            return ErrorState(UnknownError)
        }
    }
}
