package app.coredata

import errors.ClientRequestError
import errors.ConnectTimeoutError
import errors.GenericError
import errors.JsonConvertError
import errors.NoNetworkError
import errors.RedirectError
import errors.RequestInvalidError
import errors.RequestRejectedError
import errors.RequestTimeoutError
import errors.SerializationError
import errors.ServerResponseError
import errors.SocketTimeoutError
import app.network.errors.SslHandshakeFailure
import helpers.AppUtils
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import app.http.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.serialization.JsonConvertException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive
import kz.d_2
import mappers.toChild
import remote.GetChildrenResponseDto
import result.ChildrenResult
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.nio.channels.UnresolvedAddressException
import java.security.cert.CertPathValidatorException
import javax.net.ssl.SSLHandshakeException
import kotlinx.serialization.SerializationException

/**
 * Turns every failure of the children request into a ChildrenResult.ErrorState instead of
 * throwing. Only coroutine cancellation and throwables that are not an Exception reach the caller.
 */
class ChildrenFetcher(
    private val httpClient: iu.a_2<HttpClient>,
    private val repository: iu.a_2<UserPrefsRepository>
) {

    suspend fun getChildren(): ChildrenResult {
        return try {
            // The client is taken from its provider inside the try, so a failure here ends in the
            // generic fallback.
            val httpClient = httpClient.get()

            // --- HTTP request preparation
            val httpRequest = HttpRequestBuilder().apply {
                url("https://backend.example/api/panel/user-profiles")
            }
            // The token is read on every call, so a token that changed since the last call is
            // used.
            val token = repository.get().getUserToken()
            AppUtils.addAuthorizationHeader(httpRequest, token)
            httpRequest.method = HttpMethod.Get
            // --- HTTP request call and response handling
            val response = HttpStatement(httpRequest, httpClient).execute()

            val jobId = kd.a_2.F(response).f0()

            d_2.a.d("Get children response call = $jobId")

            val statusCode = response.status

            // Any status other than 200, including other 2xx codes, yields GenericError. The
            // 3xx/4xx/5xx catches below fire only when the client itself throws on non-success
            // responses.
            if (statusCode != HttpStatusCode.OK) {
                return ChildrenResult.ErrorState(GenericError)
            }

            // --- API service is responsive
            val body = response.body<GetChildrenResponseDto>()

            // --- Handle API result data
            val childrenData = body.getChildDtos().map { it.toChild() }

            // An empty child list is still a success.
            ChildrenResult.SuccessResult(childrenData)
        } catch (e: UnresolvedAddressException) {
            // --- API service not responsive
            d_2.a.b("Get children UnresolvedAddressException:")
            e.printStackTrace()
            ChildrenResult.ErrorState(NoNetworkError)
        } catch (e: UnknownHostException) {
            d_2.a.b("Get children UnknownHostException:")
            e.printStackTrace()
            ChildrenResult.ErrorState(NoNetworkError)
        } catch (e: ConnectTimeoutException) {
            d_2.a.b("Get children ConnectTimeoutException:")
            e.printStackTrace()
            ChildrenResult.ErrorState(ConnectTimeoutError)
        } catch (e: HttpRequestTimeoutException) {
            d_2.a.b("Get children HttpRequestTimeoutException:")
            e.printStackTrace()
            ChildrenResult.ErrorState(RequestTimeoutError)
        } catch (e: SocketTimeoutException) {
            d_2.a.b("Get children SocketTimeoutException:")
            e.printStackTrace()
            ChildrenResult.ErrorState(SocketTimeoutError)
        } catch (e: RedirectResponseException) {
            // 3xx - responses
            d_2.a.b("Get children RedirectResponseException:")
            e.printStackTrace()
            ChildrenResult.ErrorState(RedirectError)
        } catch (e: ClientRequestException) {
            // 4xx - responses
            d_2.a.b("Get children ClientRequestException:")
            e.printStackTrace()

            // Only two 4xx statuses get their own error. Any other client status falls back to
            // ClientRequestError.
            when (e.response.status) {
                zw.a_2.X() -> {
                    ChildrenResult.ErrorState(RequestRejectedError)
                }

                zw.a_2.W() -> {
                    ChildrenResult.ErrorState(RequestInvalidError)
                }

                else -> {
                    ChildrenResult.ErrorState(ClientRequestError)
                }
            }

        } catch (e: ServerResponseException) {
            // 5xx - responses
            d_2.a.b("Get children ServerResponseException:")
            e.printStackTrace()
            ChildrenResult.ErrorState(ServerResponseError)
        } catch (e: SerializationException) {
            d_2.a.b("Get children SerializationException:")
            e.printStackTrace()
            ChildrenResult.ErrorState(SerializationError)
        } catch (e: JsonConvertException) {
            // json converter (Content Negotiation) specific exception
            d_2.a.b("Get children JsonConvertException:")
            e.printStackTrace()
            // With content negotiation, body decoding failures usually arrive wrapped in
            // JsonConvertException rather than as a raw SerializationException.
            ChildrenResult.ErrorState(JsonConvertError)
        } catch (e: SSLHandshakeException) {
            //Caught SSL handshake exception
            d_2.a.b("Get children SSLHandshakeException:")
            e.printStackTrace()
            ChildrenResult.ErrorState(SslHandshakeFailure)
        } catch (e: CertPathValidatorException) {
            //Caught certificate path validation exception
            d_2.a.b("Get children CertPathValidatorException:")
            e.printStackTrace()
            // Certificate path failures are reported the same way as handshake failures.
            ChildrenResult.ErrorState(SslHandshakeFailure)
        } catch (e: Exception) {

            // rethrows if the coroutine was cancelled
            coroutineContext.ensureActive()
            // this is a fallback for exceptions not handled above
            d_2.a.b("Get children Exception:")
            e.printStackTrace()
            // This catch must stay last, because it would swallow every more specific case above
            // it.
            ChildrenResult.ErrorState(GenericError)
        }
    }
}
