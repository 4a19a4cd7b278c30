/*
 * Sends like and unlike requests for a cartoon to the backend and returns every outcome as a value
 * instead of a thrown exception. Both methods take the same path: resolve the lazily injected HTTP
 * client and user-preferences repository, POST to a URL built from the cartoon id with the user's
 * token, treat HTTP 200 as success, and turn each caught network, HTTP, serialization or TLS
 * exception into a matching error from the errors package. The Like and Unlike import aliases name
 * the same error types, so both methods yield the same ErrorState for the same failure.
 * Cancellation is not converted, because the final catch rethrows it.
 */
package app.cartoon.download

import app.catalog.CommentAction
import app.catalog.ErrorState
import app.ui5.ComposeHelpers
import app.catalog.SuccessResult
import app.coredata.UserPrefsRepository
import errors.ClientRequestError as LikeClientError
import errors.ConnectTimeoutError as LikeConnectTimeoutError
import errors.JsonConvertError as LikeJsonConvertError
import errors.NetworkError as LikeNoConnectionError
import errors.NotFoundError as LikeNotFoundError
import errors.RedirectError as LikeRedirectError
import errors.HttpTimeoutError as LikeRequestTimeoutError
import errors.SerializationError as LikeSerializationError
import errors.ServerError as LikeServerError
import errors.SocketTimeoutError as LikeSocketTimeoutError
import errors.SslError as LikeSslError
import errors.Unauthorized as LikeUnauthorizedError
import errors.UnknownError as LikeUnexpectedError
import errors.ClientRequestError as UnlikeClientError
import errors.ConnectTimeoutError as UnlikeConnectTimeoutError
import errors.JsonConvertError as UnlikeJsonConvertError
import errors.NetworkError as UnlikeNoConnectionError
import errors.NotFoundError as UnlikeNotFoundError
import errors.RedirectError as UnlikeRedirectError
import errors.HttpTimeoutError as UnlikeRequestTimeoutError
import errors.SerializationError as UnlikeSerializationError
import errors.ServerError as UnlikeServerError
import errors.SocketTimeoutError as UnlikeSocketTimeoutError
import errors.SslError as UnlikeSslError
import errors.Unauthorized as UnlikeUnauthorizedError
import errors.UnknownError as UnlikeUnexpectedError
import app.network.addAuthorizationHeader as addAuthToken

import io.ktor.client.HttpClient
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.post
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

import timber.log.Timber

/**
 * Cartoon Like Repository
 * Handles adding and removing cartoon likes via backend API
 */
class CartoonLikeRepository(
    private val httpClient: Lazy<HttpClient>,
    private val doZabaneShoDataStoreRepository: Lazy<UserPrefsRepository>
)
{
    /**
     * Add a like to a cartoon
     * @param cartoonId The ID of the cartoon to like
     * @return SuccessResult(Unit) on HTTP 200, otherwise an ErrorState describing the failure
     */
    suspend fun addLike(cartoonId: String): CommentAction<Unit, ComposeHelpers>
    {
        // The try is an expression, so the value that the finishing branch or catch block ends
        // with is what the method returns; each catch must therefore end with an ErrorState.
        return try {
            // The cartoon id is appended as the last path segment, so id 42 gives
            // .../likes/add/42; no request body is set here.
            val url = "https://app-backend.example/api/panel/likes/add/$cartoonId"
            val response =
                httpClient.get().post(url) {
                    // Calling get() on a dagger Lazy creates the instance on first use and returns
                    // that same instance afterwards; the token is read each time a request is
                    // built, so a token that changes after this repository is constructed is still
                    // used.
                    addAuthToken(doZabaneShoDataStoreRepository.get().getUserToken())
                }

            // Logs the URL the request was actually sent to, read back from the response, as a
            // debug trace.
            Timber.d("Like cartoon response call = ${response.request.url}")

            // Only exactly 200 counts as success; a 201 or 204 reply, or any other status that
            // arrives without an exception, goes to the else branch and is reported as the
            // unexpected error.
            if (response.status == HttpStatusCode.OK) {
                SuccessResult(Unit)
            } else {
                ErrorState(LikeUnexpectedError)
            }
        }


        catch (e: UnresolvedAddressException) {
            // A host that cannot be resolved maps to the same no-connection error whether it shows
            // up as UnresolvedAddressException here or as UnknownHostException in the next catch.
            Timber.e("Like cartoon UnresolvedAddressException:")
            e.printStackTrace()
            ErrorState(LikeNoConnectionError)
        }
        catch (e: UnknownHostException) {
            Timber.e("Like cartoon UnknownHostException:")
            e.printStackTrace()
            ErrorState(LikeNoConnectionError)
        }
        catch (e: ConnectTimeoutException) {
            // Timeouts are kept apart by phase: connecting, the whole request, and socket reads or
            // writes each map to their own error.
            Timber.e("Like cartoon ConnectTimeoutException:")
            e.printStackTrace()
            ErrorState(LikeConnectTimeoutError)
        }
        catch (e: HttpRequestTimeoutException) {
            Timber.e("Like cartoon HttpRequestTimeoutException:")
            e.printStackTrace()
            ErrorState(LikeRequestTimeoutError)
        }
        catch (e: SocketTimeoutException) {
            Timber.e("Like cartoon SocketTimeoutException:")
            e.printStackTrace()
            ErrorState(LikeSocketTimeoutError)
        }
        catch (e: RedirectResponseException) {
            Timber.e("Like cartoon RedirectResponseException:")
            e.printStackTrace()
            ErrorState(LikeRedirectError)
        }
        catch (e: ClientRequestException) {
            Timber.e("Like cartoon ClientRequestException:")
            e.printStackTrace()
            // ClientRequestException carries the response, so its status selects a finer error:
            // 404 gives not found, 401 gives unauthorized, and any other client status, such as
            // 400 or 403, gives the generic client error.
            when (e.response.status) {
                HttpStatusCode.NotFound -> {
                    ErrorState(LikeNotFoundError)
                }
                HttpStatusCode.Unauthorized -> {
                    ErrorState(LikeUnauthorizedError)
                }
                else -> {
                    ErrorState(LikeClientError)
                }
            }
        }
        catch (e: ServerResponseException) {
            Timber.e("Like cartoon ServerResponseException:")
            e.printStackTrace()
            ErrorState(LikeServerError)
        }
        catch (e: SerializationException) {
            // Payload conversion failures are split by exception type into two separate errors.
            Timber.e("Like cartoon SerializationException:")
            e.printStackTrace()
            ErrorState(LikeSerializationError)
        }
        catch (e: JsonConvertException) {
            Timber.e("Like cartoon JsonConvertException:")
            e.printStackTrace()
            ErrorState(LikeJsonConvertError)
        }
        catch (e: SSLHandshakeException) {
            // A handshake failure and a certificate path validation failure both map to the single
            // SSL error.
            Timber.e("Like cartoon SSLHandshakeException:")
            e.printStackTrace()
            ErrorState(LikeSslError)
        }
        catch (e: CertPathValidatorException) {
            Timber.e("Like cartoon CertPathValidatorException:")
            e.printStackTrace()
            ErrorState(LikeSslError)
        }
        catch (e: Exception) {
            // Rethrow if the coroutine was cancelled
            coroutineContext.ensureActive()
            // When the coroutine has been cancelled, the ensureActive call above throws its
            // CancellationException, so the cancellation propagates instead of becoming an error
            // result; execution reaches this log only while the coroutine is still active.
            Timber.e("Like cartoon Exception:")
            e.printStackTrace()
            // Any remaining Exception ends as the unexpected error, which is the same value a
            // non-200 status produces, so callers cannot tell the two cases apart.
            ErrorState(LikeUnexpectedError)
        }
    }

    /**
     * Remove a like from a cartoon
     * @param cartoonId The ID of the cartoon to unlike
     * @return SuccessResult(Unit) on HTTP 200, otherwise an ErrorState describing the failure
     */
    suspend fun removeLike(cartoonId: String): CommentAction<Unit, ComposeHelpers>
    {
        // Works step for step like addLike; only the URL path and the log prefix differ.
        return try {
            // Id 42 gives .../likes/delete/42; removal is still sent as a POST, not an HTTP
            // DELETE.
            val url = "https://app-backend.example/api/panel/likes/delete/$cartoonId"
            val response =
                httpClient.get().post(url) {
                    // The token is read fresh for each request, the same way as in addLike.
                    addAuthToken(doZabaneShoDataStoreRepository.get().getUserToken())
                }

            Timber.d("Unlike cartoon response call = ${response.request.url}")

            // As with adding, only exactly 200 is success, and any other status without an
            // exception becomes the unexpected error.
            if (response.status == HttpStatusCode.OK) {
                SuccessResult(Unit)
            } else {
                ErrorState(UnlikeUnexpectedError)
            }
        }




        catch (e: UnresolvedAddressException) {
            // Both address-resolution exceptions collapse into the no-connection error, as they do
            // in addLike.
            Timber.e("Unlike cartoon UnresolvedAddressException:")
            e.printStackTrace()
            ErrorState(UnlikeNoConnectionError)
        }
        catch (e: UnknownHostException) {
            Timber.e("Unlike cartoon UnknownHostException:")
            e.printStackTrace()
            ErrorState(UnlikeNoConnectionError)
        }
        catch (e: ConnectTimeoutException) {
            Timber.e("Unlike cartoon ConnectTimeoutException:")
            e.printStackTrace()
            ErrorState(UnlikeConnectTimeoutError)
        }
        catch (e: HttpRequestTimeoutException) {
            Timber.e("Unlike cartoon HttpRequestTimeoutException:")
            e.printStackTrace()
            ErrorState(UnlikeRequestTimeoutError)
        }
        catch (e: SocketTimeoutException) {
            Timber.e("Unlike cartoon SocketTimeoutException:")
            e.printStackTrace()
            ErrorState(UnlikeSocketTimeoutError)
        }
        catch (e: RedirectResponseException) {
            Timber.e("Unlike cartoon RedirectResponseException:")
            e.printStackTrace()
            ErrorState(UnlikeRedirectError)
        }
        catch (e: ClientRequestException) {
            Timber.e("Unlike cartoon ClientRequestException:")
            e.printStackTrace()
            // The status decides the error: 404 gives not found, 401 gives unauthorized, and any
            // other client status gives the generic client error.
            when (e.response.status) {
                HttpStatusCode.NotFound -> {
                    ErrorState(UnlikeNotFoundError)
                }
                HttpStatusCode.Unauthorized -> {
                    ErrorState(UnlikeUnauthorizedError)
                }
                else -> {
                    ErrorState(UnlikeClientError)
                }
            }
        }
        catch (e: ServerResponseException) {
            Timber.e("Unlike cartoon ServerResponseException:")
            e.printStackTrace()
            ErrorState(UnlikeServerError)
        }
        catch (e: SerializationException) {
            Timber.e("Unlike cartoon SerializationException:")
            e.printStackTrace()
            ErrorState(UnlikeSerializationError)
        }
        catch (e: JsonConvertException) {
            Timber.e("Unlike cartoon JsonConvertException:")
            e.printStackTrace()
            ErrorState(UnlikeJsonConvertError)
        }
        catch (e: SSLHandshakeException) {
            // TLS handshake and certificate path failures share one SSL error.
            Timber.e("Unlike cartoon SSLHandshakeException:")
            e.printStackTrace()
            ErrorState(UnlikeSslError)
        }
        catch (e: CertPathValidatorException) {
            Timber.e("Unlike cartoon CertPathValidatorException:")
            e.printStackTrace()
            ErrorState(UnlikeSslError)
        }
        catch (e: Exception) {
            // Rethrow if the coroutine was cancelled
            coroutineContext.ensureActive()
            // This line is reached only when ensureActive above did not throw, which means the
            // coroutine was not cancelled, so only a real failure gets logged and returned here.
            Timber.e("Unlike cartoon Exception:")
            e.printStackTrace()
            // Falls back to the same unexpected error that a non-200 status returns.
            ErrorState(UnlikeUnexpectedError)
        }
    }
}
