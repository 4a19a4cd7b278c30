/*
 * Fetches and posts cartoon comments over HTTP with Ktor and turns every outcome into a
 * NetworkResult-style value instead of throwing. Both calls resolve the client and the user-prefs
 * repository through their providers on each request, and attach the stored user token with the
 * authorization-header helper. Reads map a 200 body to a list of PostModel. Posts send a multipart
 * form and keep whole-request errors apart from per-field validation errors returned with status
 * 422. Transport, timeout, TLS, HTTP-status and decoding exceptions are each caught, logged with
 * Timber and mapped to a fixed error value, while coroutine cancellation is rethrown.
 */
package app.cartoon.download

import cartoon.details.SubmitCommentResult
import cartoon.remote.GetCommentsResponseDto
import cartoon.remote.SubmitComment422ResponseDto
import cartoon.remote.SubmitCommentResponseDto
import app.catalog.CommentAction as NetworkResult
import app.ui5.ComposeHelpers
import app.coredata.UserPrefsRepository
import app.errors2.InvalidCommentBody
import app.errors2.InvalidRepliedCommentId
import app.errors2.SubmitCommentFailed
import app.network.addAuthorizationHeader
import app.ui5.PostModel
import app.ui5.toPostModel
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.request
import io.ktor.http.HttpStatusCode
import io.ktor.serialization.JsonConvertException
import javax.inject.Provider
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.serialization.SerializationException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.nio.channels.UnresolvedAddressException
import java.security.cert.CertPathValidatorException
import javax.net.ssl.SSLHandshakeException
import timber.log.Timber

/**
 * Holds no mutable state. Both dependencies are Providers, so the HttpClient and
 * UserPrefsRepository are obtained when a call runs rather than when the remote is built, and each
 * call reads the token afresh.
 */
class CartoonCommentsRemote(
    private val httpClient: Provider<HttpClient>,
    private val doZabaneShoDataStoreRepository: Provider<UserPrefsRepository>
) {
    /**
     * Returns Success with the mapped comments only for a 200 response; any other status, and
     * every caught exception, yields Error with one of the shared error values. The order of the
     * catch clauses decides which mapping applies, because Kotlin takes the first clause whose
     * type matches.
     */
    suspend fun getComments(
        cartoonId: String
    ): NetworkResult<List<PostModel>, ComposeHelpers> {

        return try {

            // cartoonId is interpolated into the path as given, so an id of 42 requests
            // .../content/42/comments.
            val response = httpClient.get().get(
                urlString = "https://cartoons.example/api/content/$cartoonId/comments"
            ) {
                addAuthorizationHeader(doZabaneShoDataStoreRepository.get().getUserToken())
            }

            // Logs the request's HttpClientCall for tracing; this runs for every returned status,
            // before the status is checked.
            Timber
                .i("Get cartoon comments response call = " + response.request.call)

            // Only exactly 200 counts as success; a 204 or any other status that reaches this
            // point without throwing falls into the else branch as UnknownError.
            when (response.status) {
                HttpStatusCode.OK -> {
                    // The body is decoded to GetCommentsResponseDto and each DTO is converted with
                    // toPostModel in server order, so an empty list gives Success with an empty
                    // list. A decoding failure throws here and lands in the serialization or JSON
                    // catch clauses below.
                    NetworkResult.Success(
                        data = response
                            .body<GetCommentsResponseDto>()
                            .commentDtos
                            .map { it.toPostModel() }
                    )
                }

                else -> {
                    NetworkResult.Error(
                        error = errors.UnknownError
                    )
                }
            }
        } catch (e: UnresolvedAddressException) {
            // An unresolved address and an unknown host both become NetworkError, so callers
            // cannot tell these two cases apart.
            Timber.e("Get cartoon comments UnresolvedAddressException:")
            e.printStackTrace()
            NetworkResult.Error(
                error = errors.NetworkError
            )
        } catch (e: UnknownHostException) {
            Timber.e("Get cartoon comments UnknownHostException:")
            e.printStackTrace()
            NetworkResult.Error(
                error = errors.NetworkError
            )
        } catch (e: ConnectTimeoutException) {
            // Each timeout kind keeps its own error value: connect, whole-request and socket
            // timeouts map to ConnectTimeoutError, HttpTimeoutError and SocketTimeoutError
            // respectively.
            Timber.e("Get cartoon comments ConnectTimeoutException:")
            e.printStackTrace()
            NetworkResult.Error(
                error = errors.ConnectTimeoutError
            )
        } catch (e: HttpRequestTimeoutException) {
            Timber.e("Get cartoon comments HttpRequestTimeoutException:")
            e.printStackTrace()
            NetworkResult.Error(
                error = errors.HttpTimeoutError
            )
        } catch (e: SocketTimeoutException) {
            Timber.e("Get cartoon comments SocketTimeoutException:")
            e.printStackTrace()
            NetworkResult.Error(
                error = errors.SocketTimeoutError
            )
        } catch (e: RedirectResponseException) {
            Timber.e("Get cartoon comments RedirectResponseException:")
            e.printStackTrace()
            NetworkResult.Error(
                error = errors.RedirectError
            )
        } catch (e: ClientRequestException) {
            Timber.e("Get cartoon comments ClientRequestException:")
            e.printStackTrace()
            // ClientRequestException is Ktor's exception for 4xx responses; only 429 gets its own
            // TooManyRequests value here, and every other 4xx takes the else branch.
            when (e.response.status) {
                HttpStatusCode.TooManyRequests -> {
                    NetworkResult.Error(
                        error = errors.TooManyRequests
                    )
                }

                else -> {
                    NetworkResult.Error(
                        error = errors.SocketTimeoutError
                    )
                }
            }
        } catch (e: ServerResponseException) {
            Timber.e("Get cartoon comments ServerResponseException:")
            e.printStackTrace()
            NetworkResult.Error(
                error = errors.RedirectError
            )
        } catch (e: SerializationException) {
            // Decoding failures are split by exception type: the kotlinx SerializationException
            // maps to SerializationError and Ktor's JsonConvertException to JsonConvertError.
            Timber.e("Get cartoon comments SerializationException:")
            e.printStackTrace()
            NetworkResult.Error(
                error = errors.SerializationError
            )
        } catch (e: JsonConvertException) {
            Timber.e("Get cartoon comments JsonConvertException:")
            e.printStackTrace()
            NetworkResult.Error(
                error = errors.JsonConvertError
            )
        } catch (e: SSLHandshakeException) {
            // A failed TLS handshake and a rejected certificate path both map to SslError.
            Timber.e("Get cartoon comments SSLHandshakeException:")
            e.printStackTrace()
            NetworkResult.Error(
                error = errors.SslError
            )
        } catch (e: CertPathValidatorException) {
            Timber.e("Get cartoon comments CertPathValidatorException:")
            e.printStackTrace()
            NetworkResult.Error(
                error = errors.SslError
            )
        } catch (e: Exception) {
            // Let cancellation propagate instead of reporting it as a failure
            currentCoroutineContext().ensureActive()
            // Logging comes after the cancellation check, so a cancelled request leaves no error
            // log, and anything not matched by an earlier clause ends here as UnknownError.
            Timber.e("Get cartoon comments Exception:")
            e.printStackTrace()
            NetworkResult.Error(
                error = errors.UnknownError
            )
        }
    }

    /**
     * Posts a new comment or a reply and returns SubmitCommentResult, which carries either a
     * result or a commentBodyError for field-level feedback. The catch clauses mirror getComments,
     * but 4xx handling is finer: 401, 422 and other 4xx statuses are told apart, and server errors
     * map to ServerError.
     */
    suspend fun submitComment(
        cartoonId: String,
        repliedCommentId: Int?,
        commentBody: String
    ): SubmitCommentResult {
        return try {
            // The request body is multipart form data, not JSON, and it carries the same token
            // header as the read path.
            val response = httpClient.get().post(
                urlString = "https://cartoons.example/api/content/$cartoonId/send-comment"
            ) {
                addAuthorizationHeader(doZabaneShoDataStoreRepository.get().getUserToken())
                setBody(
                    MultiPartFormDataContent(
                        formData {
                            // The reply id part is sent only when it is non-null. For a top-level
                            // comment with body "hi" the form holds just comment_body=hi, while a
                            // reply to comment 7 adds replied_comment_id=7 before it.
                            repliedCommentId?.let { append("replied_comment_id", it) }
                            append("comment_body", commentBody)
                        }
                    )
                )
            }

            Timber
                .i("Submit comment response call = " + response.request.call)

            // A 200 status alone is not success; the decoded body must also report isSuccess.
            when (response.status) {
                HttpStatusCode.OK -> {
                    val commentResponse = response.body<SubmitCommentResponseDto>()
                    // isSuccess is nullable, so both false and a missing flag are treated as
                    // failure.
                    if (commentResponse.isSuccess == true)
                        SubmitCommentResult(
                            result = NetworkResult.Success(Unit)
                        )
                    else {
                        // The server's message, when present, is wrapped in SubmitCommentFailed
                        // and passed on; with no message the failure falls back to UnknownError.
                        commentResponse
                            .message
                            ?.let {
                                SubmitCommentResult(
                                    result = NetworkResult
                                        .Error(
                                            error = SubmitCommentFailed(it)
                                        )
                                )
                            } ?: SubmitCommentResult(
                                result = NetworkResult
                                    .Error(
                                        error = errors.UnknownError
                                    )
                            )
                    }
                }

                else -> {
                    // Any other status that reaches here without throwing yields UnknownError
                    // without reading the body.
                    SubmitCommentResult(
                        result = NetworkResult
                            .Error(
                                error = errors.UnknownError
                            )
                    )
                }
            }
        } catch (e: UnresolvedAddressException) {
            Timber.e("Submit comment UnresolvedAddressException:")
            e.printStackTrace()
            SubmitCommentResult(
                result = NetworkResult.Error(
                    error = errors.NetworkError
                )
            )
        } catch (e: UnknownHostException) {
            Timber.e("Submit comment UnknownHostException:")
            e.printStackTrace()
            SubmitCommentResult(
                result = NetworkResult.Error(
                    error = errors.NetworkError
                )
            )
        } catch (e: ConnectTimeoutException) {
            Timber.e("Submit comment ConnectTimeoutException:")
            e.printStackTrace()
            SubmitCommentResult(
                result = NetworkResult.Error(
                    error = errors.ConnectTimeoutError
                )
            )
        } catch (e: HttpRequestTimeoutException) {
            Timber.e("Submit comment HttpRequestTimeoutException:")
            e.printStackTrace()
            SubmitCommentResult(
                result = NetworkResult.Error(
                    error = errors.HttpTimeoutError
                )
            )
        } catch (e: SocketTimeoutException) {
            Timber.e("Submit comment SocketTimeoutException:")
            e.printStackTrace()
            SubmitCommentResult(
                result = NetworkResult.Error(
                    error = errors.SocketTimeoutError
                )
            )
        } catch (e: RedirectResponseException) {
            Timber.e("Submit comment RedirectResponseException:")
            e.printStackTrace()
            SubmitCommentResult(
                result = NetworkResult.Error(
                    error = errors.RedirectError
                )
            )
        } catch (e: ClientRequestException) {
            Timber.e("Submit comment ClientRequestException:")
            e.printStackTrace()
            when (e.response.status) {
                HttpStatusCode.UnprocessableEntity -> {
                    // The 422 body is decoded here, inside a catch clause. A body that cannot be
                    // decoded is treated as missing and maps to ClientRequestError.
                    val errorResponse = try {
                        e
                            .response
                            .body<SubmitComment422ResponseDto>()
                    } catch (decodeError: Exception) {
                        // Rethrows if the coroutine was cancelled while the error body was being
                        // read, so cancellation is not swallowed as a missing body.
                        currentCoroutineContext().ensureActive()
                        Timber.e("Submit comment 422 body decode Exception:")
                        decodeError.printStackTrace()
                        null
                    }

                    // A replied-comment error wins over a comment-body error
                    errorResponse?.errorsDto?.let {
                        // Only the first message of each error list is used. For example,
                        // repliedCommentIdErrors = ["not found"] returns
                        // Error(InvalidRepliedCommentId("not found")) no matter what
                        // commentBodyErrors holds.
                        val res = it.repliedCommentIdErrors?.firstOrNull()
                            ?.let { error ->
                                SubmitCommentResult(
                                    result = NetworkResult.Error(
                                        error = InvalidRepliedCommentId(error)
                                    )
                                )
                            }
                        // With no replied-comment error, the result carries only commentBodyError,
                        // which is null when commentBodyErrors is null or empty; result is left to
                        // the constructor's default value.
                        return@let res ?: SubmitCommentResult(
                            commentBodyError = it.commentBodyErrors?.firstOrNull()
                                ?.let { commentError ->
                                    InvalidCommentBody(commentError)
                                }
                        )
                    } ?: SubmitCommentResult(
                        result = NetworkResult.Error(
                            error = errors.ClientRequestError
                        )
                    )
                }

                // 401 is the only status mapped to Unauthorized, so callers can handle it apart
                // from other 4xx errors.
                HttpStatusCode.Unauthorized -> {
                    SubmitCommentResult(
                        result = NetworkResult.Error(
                            error = errors.Unauthorized
                        )
                    )
                }

                // 429 maps to the same ClientRequestError as the remaining 4xx statuses handled by
                // the else branch.
                HttpStatusCode.TooManyRequests -> {
                    SubmitCommentResult(
                        result = NetworkResult.Error(
                            error = errors.ClientRequestError
                        )
                    )
                }

                else -> {
                    SubmitCommentResult(
                        result = NetworkResult.Error(
                            error = errors.ClientRequestError
                        )
                    )
                }
            }
        } catch (e: ServerResponseException) {
            // Unlike getComments, a 5xx response here maps to ServerError.
            Timber.e("Submit comment ServerResponseException:")
            e.printStackTrace()
            SubmitCommentResult(
                result = NetworkResult.Error(
                    error = errors.ServerError
                )
            )
        } catch (e: SerializationException) {
            Timber.e("Submit comment SerializationException:")
            e.printStackTrace()
            SubmitCommentResult(
                result = NetworkResult.Error(
                    error = errors.SerializationError
                )
            )
        } catch (e: JsonConvertException) {
            Timber.e("Submit comment JsonConvertException:")
            e.printStackTrace()
            SubmitCommentResult(
                result = NetworkResult.Error(
                    error = errors.JsonConvertError
                )
            )
        } catch (e: SSLHandshakeException) {
            Timber.e("Submit comment SSLHandshakeException:")
            e.printStackTrace()
            SubmitCommentResult(
                result = NetworkResult.Error(
                    error = errors.SslError
                )
            )
        } catch (e: CertPathValidatorException) {
            Timber.e("Submit comment CertPathValidatorException:")
            e.printStackTrace()
            SubmitCommentResult(
                result = NetworkResult.Error(
                    error = errors.SslError
                )
            )
        } catch (e: Exception) {
            // Let cancellation propagate instead of reporting it as a failure
            currentCoroutineContext().ensureActive()
            // The cancellation check comes first, as in getComments, so only exceptions that are
            // not cancellations reach this log and become UnknownError.
            Timber.e("Submit comment Exception:")
            e.printStackTrace()
            SubmitCommentResult(
                result = NetworkResult.Error(
                    error = errors.UnknownError
                )
            )
        }
    }
}
