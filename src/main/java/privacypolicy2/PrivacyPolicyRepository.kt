/*
 * Fetches the privacy policy over HTTP and turns every handled outcome into a CommentAction: a
 * SuccessResult holding a PrivacyPolicy on status 200, or an ErrorState holding one of the error
 * objects otherwise. The single method builds an authenticated GET with the shared client and the
 * stored user token, decodes the body into GetPrivacyPolicyResponseDto, and maps it with the
 * private toSafeModel extension. Exceptions raised along the way go through a chain of catch
 * blocks that each log and pick an error value. The chain ends in a generic handler that first
 * lets coroutine cancellation propagate.
 */
package privacypolicy2

import app.catalog.CommentAction
import app.catalog.ErrorState
import app.catalog.SuccessResult
import app.coredata.UserPrefsRepository
import app.ui5.ComposeHelpers
import data.privacypolicy.GetPrivacyPolicyResponseDto
import data.privacypolicy.PrivacyPolicyDto
import errors.ClientError
import errors.ClientRequestError
import errors.ConnectTimeoutError
import errors.HttpTimeoutError
import errors.JsonConvertError
import errors.NetworkError
import errors.RedirectError
import errors.SerializationError
import errors.ServerError
import errors.SocketTimeoutError
import errors.SslError
import errors.UnknownError
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.get
import io.ktor.client.request.url
import io.ktor.client.statement.request
import io.ktor.http.HttpStatusCode
import io.ktor.serialization.JsonConvertException
import dagger.Lazy
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.nio.channels.UnresolvedAddressException
import java.security.cert.CertPathValidatorException
import javax.net.ssl.SSLHandshakeException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.serialization.SerializationException
import app.logging.AppLogger
import privacy2.PrivacyPolicy

/**
 * Both dependencies are Dagger Lazy, so the client and the preferences repository are only
 * obtained when fetchPrivacyPolicy calls get() on them, not when this class is constructed.
 */
class PrivacyPolicyRepository(
    private val httpClient: Lazy<HttpClient>,
    private val doZabaneShoDataStoreRepository: Lazy<UserPrefsRepository>,
) {

    /**
     * Handled failures are returned as ErrorState instead of thrown, so callers inspect the result
     * to tell success from error.
     */
    suspend fun fetchPrivacyPolicy(): CommentAction<PrivacyPolicy, ComposeHelpers> {
        return try {
            val client = httpClient.get()

            val response = client.get {
                url("https://app-service.example/api/page/app-privacy-policy")

                // A missing token becomes an empty string via orEmpty, so the request is still
                // sent rather than failing here; if the client raises a 401 reply as
                // ClientRequestException, it maps to ClientError below.
                bearerAuth(doZabaneShoDataStoreRepository.get().getUserToken().orEmpty())
            }

            AppLogger.logger.debug("Get privacy policy response call = ${response.request.call}")

            // Only exactly 200 counts as success; for example, a 204 reply falls through to
            // ErrorState(UnknownError) even though it is a 2xx status.
            if (response.status == HttpStatusCode.OK) {
                // Converting data to DTO
                val responseDto = response.body<GetPrivacyPolicyResponseDto>()

                // Mapping happens here so callers only ever receive the domain PrivacyPolicy,
                // never the DTO.
                val safeModel: PrivacyPolicy =
                    responseDto.privacyPolicyDto.toSafeModel()

                SuccessResult(safeModel)
            } else {
                // Any other status is reported as an unknown error
                ErrorState(UnknownError)
            }

        } catch (e: UnresolvedAddressException) {

            // Unresolved address and unknown host both map to NetworkError, so DNS or routing
            // failures look the same to callers.
            AppLogger.logger.error("Get privacy policy UnresolvedAddressException:")
            e.printStackTrace()
            ErrorState(NetworkError)

        } catch (e: UnknownHostException) {

            AppLogger.logger.error("Get privacy policy UnknownHostException:")
            e.printStackTrace()
            ErrorState(NetworkError)

        } catch (e: ConnectTimeoutException) {

            AppLogger.logger.error("Get privacy policy ConnectTimeoutException:")
            e.printStackTrace()
            ErrorState(ConnectTimeoutError)

        } catch (e: HttpRequestTimeoutException) {

            AppLogger.logger.error("Get privacy policy HttpRequestTimeoutException:")
            e.printStackTrace()
            ErrorState(HttpTimeoutError)

        } catch (e: SocketTimeoutException) {

            AppLogger.logger.error("Get privacy policy SocketTimeoutException:")
            e.printStackTrace()
            ErrorState(SocketTimeoutError)

        } catch (e: RedirectResponseException) {

            AppLogger.logger.error("Get privacy policy RedirectResponseException:")
            e.printStackTrace()
            ErrorState(RedirectError)

        } catch (e: ClientRequestException) {

            // Unlike the other branches, this one hands the exception to logException instead of
            // calling printStackTrace.
            AppLogger.logger.logException("Get privacy policy ClientRequestException:", e)

            val errorMessage =
                if (e.response.status == HttpStatusCode.Unauthorized) {
                    ClientError
                } else {
                    ClientRequestError
                }
            ErrorState(errorMessage)

        } catch (e: ServerResponseException) {

            AppLogger.logger.error("Get privacy policy ServerResponseException:")
            e.printStackTrace()
            ErrorState(ServerError)

        } catch (e: SerializationException) {

            AppLogger.logger.error("Get privacy policy SerializationException:")
            e.printStackTrace()
            ErrorState(SerializationError)

        } catch (e: JsonConvertException) {

            AppLogger.logger.error("Get privacy policy JsonConvertException:")
            e.printStackTrace()
            ErrorState(JsonConvertError)

        } catch (e: SSLHandshakeException) {

            // Handshake failures and certificate path validation failures both yield SslError, so
            // callers cannot tell them apart.
            AppLogger.logger.error("Get privacy policy SSLHandshakeException:")
            e.printStackTrace()
            ErrorState(SslError)

        } catch (e: CertPathValidatorException) {

            AppLogger.logger.error("Get privacy policy CertPathValidatorException:")
            e.printStackTrace()
            ErrorState(SslError)

        } catch (e: Exception) {

            // Rethrows cancellation instead of reporting it as an error
            coroutineContext.ensureActive()
            AppLogger.logger.error("Get privacy policy Exception:")
            e.printStackTrace()
            // Reached only for exceptions no earlier catch matched, because catch clauses are
            // tried in order; this generic handler must stay last or it would swallow the specific
            // mappings above.
            ErrorState(UnknownError)
        }
    }
}

/**
 * Missing title or content becomes an empty string.
 */
private fun PrivacyPolicyDto.toSafeModel(): PrivacyPolicy = PrivacyPolicy(title = title.orEmpty(), content = content.orEmpty())
