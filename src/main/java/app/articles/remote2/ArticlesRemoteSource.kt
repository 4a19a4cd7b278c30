/*
 * Fetches one page of articles over HTTP and turns the outcome into either a SuccessResult holding
 * mapped Article models or an ErrorState holding an error value. The client and the repository are
 * fetched from their lazy providers on each call, so the token is read fresh every time. Every
 * exception that reaches a catch clause is logged and mapped to an error value, except
 * cancellation, which is rethrown.
 */
package app.articles.remote2

import errors.ClientAuthError
import errors.ConnectTimeoutError
import errors.SocketTimeoutError as FetchHandler
import errors.JsonConvertError as JsonError
import errors.NetworkError
import errors.RedirectError
import errors.SerializationError
import errors.ServerError
import errors.SslError
import errors.TimeoutError
import errors.UnknownError
import errors.Unauthorized as UserUnauthorized
import app.article.Article
import app.catalog.CommentAction
import app.catalog.ErrorState
import app.ui5.ComposeHelpers
import dagger.Lazy as InstanceProvider
import app.catalog.SuccessResult
import app.articles.mapper.toModel
import app.articles.remote.GetArticlesResponseDto
import app.coredata.DataStoreRepository
import app.network.addAuthorizationHeader
import io.ktor.client.request.parameter
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.get
import io.ktor.client.request.url
import io.ktor.client.statement.request
import io.ktor.http.HttpStatusCode
import io.ktor.serialization.JsonConvertException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.nio.channels.UnresolvedAddressException
import java.security.cert.CertPathValidatorException
import javax.net.ssl.SSLHandshakeException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.serialization.SerializationException
import app.logging.AppLogger

/**
 * Both dependencies are lazy providers, so no HttpClient or DataStoreRepository is created until
 * the first fetch.
 */
class ArticlesRemoteSource(
    private val httpClient: InstanceProvider<HttpClient>,
    private val dataStoreRepository: InstanceProvider<DataStoreRepository>
) {
    /**
     * The whole try/catch is the return value, and the first matching catch clause wins, so more
     * specific exception types must stay above the final Exception clause.
     */
    suspend fun fetchArticlesPage(page: Int): CommentAction<List<Article>, ComposeHelpers> = try {
        val response = httpClient.get().run {
            get {
                url("https://blog-api.example/api/blog/posts")
                // The token is read at request time, so a token changed between calls is picked up
                // on the next page load.
                addAuthorizationHeader(dataStoreRepository.get().getUserToken())
                // The page number goes in the query string, so page 3 requests the posts URL with
                // page=3 appended.
                parameter("page", page)
            }
        }
        AppLogger.d("Get articles page $page response call = ${response.request.call}")
        // Only an exact 200 counts as success; a 201 or 204 falls to the else branch and becomes
        // UnknownError.
        when (response.status) {
            HttpStatusCode.OK -> {
                // Decoding failures thrown here are caught below as SerializationException or
                // JsonConvertException.
                val result = response.body<GetArticlesResponseDto>()
                SuccessResult(
                    data = result.articleDtos.map { it.toModel() }
                )
            }
            else -> ErrorState(UnknownError)
        }
    } catch (e: UnresolvedAddressException) {
        // An unresolved address and an unknown host both map to NetworkError.
        AppLogger.e("Get articles page $page UnresolvedAddressException:")
        e.printStackTrace()
        ErrorState(NetworkError)
    } catch (e: UnknownHostException) {
        AppLogger.e("Get articles page $page UnknownHostException:")
        e.printStackTrace()
        ErrorState(NetworkError)
    } catch (e: ConnectTimeoutException) {
        AppLogger.e("Get articles page $page ConnectTimeoutException:")
        e.printStackTrace()
        ErrorState(ConnectTimeoutError)
    } catch (e: HttpRequestTimeoutException) {
        AppLogger.e("Get articles page $page HttpRequestTimeoutException:")
        e.printStackTrace()
        ErrorState(TimeoutError)
    } catch (e: SocketTimeoutException) {
        AppLogger.e("Get articles page $page SocketTimeoutException:")
        e.printStackTrace()
        ErrorState(FetchHandler)
    } catch (e: RedirectResponseException) {
        AppLogger.e("Get articles page $page RedirectResponseException:")
        e.printStackTrace()
        ErrorState(RedirectError)
    } catch (e: ClientRequestException) {
        AppLogger.e("Get articles page $page ClientRequestException:")
        e.printStackTrace()
        ErrorState(
            when (e.response.status.value) {
                401 -> UserUnauthorized
                else -> ClientAuthError
            }
        )
    } catch (e: ServerResponseException) {
        AppLogger.e("Get articles page $page ServerResponseException:")
        e.printStackTrace()
        ErrorState(ServerError)
    } catch (e: SerializationException) {
        AppLogger.e("Get articles page $page SerializationException:")
        e.printStackTrace()
        ErrorState(SerializationError)
    } catch (e: JsonConvertException) {
        AppLogger.e("Get articles page $page JsonConvertException:")
        e.printStackTrace()
        ErrorState(JsonError)
    } catch (e: SSLHandshakeException) {
        AppLogger.e("Get articles page $page SSLHandshakeException:")
        e.printStackTrace()
        ErrorState(SslError)
    } catch (e: CertPathValidatorException) {
        AppLogger.e("Get articles page $page CertPathValidatorException:")
        e.printStackTrace()
        ErrorState(SslError)
    } catch (e: Exception) {
        // Rethrow if the coroutine was cancelled instead of reporting an error
        coroutineContext.ensureActive()
        // Reached for any exception not matched above, once the coroutine is confirmed still
        // active.
        AppLogger.e("Get articles page $page Exception:")
        e.printStackTrace()
        ErrorState(UnknownError)
    }
}
