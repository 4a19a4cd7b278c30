package app.cartoons

import age.cartoons.dto.GetCartoonsFilteredByAgeResponseDto
import app.catalog.Failure
import app.catalog.MediaItem
import app.coredata.DataStoreRepository
import app.event.ResultUtils
import app.mapping.toMediaItem
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.request
import io.ktor.http.HttpStatusCode
import io.ktor.serialization.JsonConvertException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.nio.channels.UnresolvedAddressException
import java.security.cert.CertPathValidatorException
import javax.inject.Provider
import javax.net.ssl.SSLHandshakeException
import kotlinx.coroutines.ensureActive
import kotlinx.serialization.SerializationException
import kotlin.coroutines.coroutineContext
import timber.log.Timber

class AgeCartoonRepository(
    private val httpClient: Provider<HttpClient>,
    private val dataStoreRepository: Provider<DataStoreRepository>
) {

    /**
     * Loads one page of cartoons for an age filter. Exceptions come back as a ResultUtils.Error
     * carrying a Failure; only cancellation and non-Exception throwables propagate.
     */
    suspend fun loadCartoonsFilteredByAge(
        page: Int, age: String
    ): ResultUtils<List<MediaItem>?> {
        return try {
            val client = httpClient.get()
            val response: HttpResponse = client.get("https://cartoons.example/api/search") {
                // The token is read on every call, so a token stored since the last request is the
                // one sent.
                bearerAuth(dataStoreRepository.get().getAuthToken())
                parameter("page", page)
                parameter("age", age)
            }
            Timber.d(
                "Get cartoons filtered by age page $page response call = ${response.request.call}"
            )
            // Only 200 counts as success. Any other status the client does not throw for,
            // including other 2xx codes such as 204, becomes Failure.Other.
            if (response.status == HttpStatusCode.OK) {
                val responseDto = response.body<GetCartoonsFilteredByAgeResponseDto>()
                val mediaList = responseDto.cartoonDtos.map { it.toMediaItem() }
                // An empty cartoon list gives Success with an empty list. This path never yields
                // null, even though the result type allows it.
                ResultUtils.Success(mediaList)
            } else {
                ResultUtils.Error(Failure.Other)
            }
        } catch (e: UnresolvedAddressException) {
            Timber.e(
                "Get cartoons filtered by age page $page UnresolvedAddressException:"
            )
            e.printStackTrace()
            ResultUtils.Error(Failure.NoInternet)
        } catch (e: UnknownHostException) {
            Timber.e(
                "Get cartoons filtered by age page $page UnknownHostException:"
            )
            e.printStackTrace()
            ResultUtils.Error(Failure.NoInternet)
        } catch (e: ConnectTimeoutException) {
            Timber.e(
                "Get cartoons filtered by age page $page ConnectTimeoutException:"
            )
            e.printStackTrace()
            ResultUtils.Error(Failure.ServerConnection)
        } catch (e: HttpRequestTimeoutException) {
            Timber.e(
                "Get cartoons filtered by age page $page HttpRequestTimeoutException:"
            )
            e.printStackTrace()
            ResultUtils.Error(Failure.ServerTimeout)
        } catch (e: SocketTimeoutException) {
            Timber.e(
                "Get cartoons filtered by age page $page SocketTimeoutException:"
            )
            e.printStackTrace()
            ResultUtils.Error(Failure.SocketTimeout)
        } catch (e: RedirectResponseException) {
            Timber.e(
                "Get cartoons filtered by age page $page RedirectResponseException:"
            )
            e.printStackTrace()
            ResultUtils.Error(Failure.Redirect)
        } catch (e: ClientRequestException) {
            Timber.e(
                e, "Get cartoons filtered by age page $page ClientRequestException:"
            )
            // 401 is reported separately so callers can tell a rejected token apart from other 4xx
            // responses.
            if (e.response.status == HttpStatusCode.Unauthorized) {
                ResultUtils.Error(Failure.Unauthorized)
            } else {
                ResultUtils.Error(Failure.Client)
            }
        } catch (e: ServerResponseException) {
            Timber.e(
                "Get cartoons filtered by age page $page ServerResponseException:"
            )
            e.printStackTrace()
            ResultUtils.Error(Failure.Server)
        } catch (e: SerializationException) {
            Timber.e(
                "Get cartoons filtered by age page $page SerializationException:"
            )
            e.printStackTrace()
            ResultUtils.Error(Failure.Serialization)
        } catch (e: JsonConvertException) {
            Timber.e(
                "Get cartoons filtered by age page $page JsonConvertException:"
            )
            e.printStackTrace()
            ResultUtils.Error(Failure.JsonConvert)
        } catch (e: SSLHandshakeException) {
            Timber.e(
                "Get cartoons filtered by age page $page SSLHandshakeException:"
            )
            e.printStackTrace()
            ResultUtils.Error(Failure.SSLHandshake)
        } catch (e: CertPathValidatorException) {
            Timber.e(
                "Get cartoons filtered by age page $page CertPathValidatorException:"
            )
            e.printStackTrace()
            ResultUtils.Error(Failure.SSLHandshake)
        } catch (e: Exception) {
            // Let cancellation propagate instead of reporting it as a failure
            coroutineContext.ensureActive()
            Timber.e(
                "Get cartoons filtered by age page $page Exception:"
            )
            e.printStackTrace()
            ResultUtils.Error(Failure.Other)
        }
    }

}
