/*
 * Sends a reply to a support conversation as a multipart POST with the text body and, when a URI
 * is given, one file read from it, then returns the outcome as a ReplyToTicketResult value instead
 * of throwing. The HTTP client, the token store and the file reader sit behind dagger Lazy
 * wrappers and are only resolved inside replyToTicket. A 200 response is decoded into success, a
 * server message or an unknown failure. A 422 becomes per-field validation messages, and thrown
 * network, TLS, timeout, status and decoding exceptions each map to an error type.
 */
package app.fetch

import android.net.Uri
import app.catalog.ErrorState
import app.catalog.SuccessResult
import app.coredata.DataStoreRepository
import app.coroutines.FileReader
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.plugins.timeout
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpStatusCode
import io.ktor.serialization.JsonConvertException
import kotlinx.coroutines.ensureActive
import kotlinx.serialization.SerializationException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.nio.channels.UnresolvedAddressException
import java.security.cert.CertPathValidatorException
import dagger.Lazy as Provider
import javax.net.ssl.SSLHandshakeException
import kotlin.coroutines.coroutineContext
import support.ticket.model.ReplyToTicketResult
import conversation.ReplyToTicket422ResponseDto
import conversation.ReplyToTicketResponseDto
import errors.ConnectTimeoutError as ConnectTimeoutFailure
import errors.SslError as ConnectionFailure
import errors.ClientAuthError as ForbiddenFailure
import tickets.InvalidAttachment
import app.event.DynamicString
import errors.JsonConvertError as JsonFailure
import errors.ClientError as NetworkFailure
import errors.RedirectError as RedirectFailure
import tickets.ReplyToTicketFailed
import errors.RequestTimeoutError as RequestTimeoutFailure
import errors.SerializationError as SerializationFailure
import errors.ServerError as ServerFailure
import errors.SocketTimeoutError as SocketTimeoutFailure
import errors.Unauthorized as UnauthorizedFailure
import errors.UnknownError as UnknownFailure
import errors.NetworkError as UnresolvedAddressFailure
import io.ktor.client.statement.request
import app.network.addAuthorizationHeader
import timber.log.Timber

/**
 * Each dependency is a dagger Lazy imported as Provider, so get() builds it on first use and
 * returns the same instance afterwards.
 */
class TicketReplyRepository(
    val httpClient: Provider<HttpClient>,
    val dataStoreRepository: Provider<DataStoreRepository>,
    val fileReader: Provider<FileReader>
) {

    companion object {
        /**
         * 300000 ms is five minutes, used separately for the whole request, for connecting and for
         * socket inactivity.
         */
        private const val TIMEOUT_MILLIS = 300000L
    }

    suspend fun replyToTicket(
        conversationId: String,
        body: String,
        attachmentUri: Uri?,
    ): ReplyToTicketResult {
        try {

            val client = httpClient.get()
            val url = "https://app.example/api/panel/support/response/$conversationId"
            val response = client.post(url) {
                timeout {
                    requestTimeoutMillis = TIMEOUT_MILLIS
                    connectTimeoutMillis = TIMEOUT_MILLIS
                    socketTimeoutMillis = TIMEOUT_MILLIS
                }
                // The token is read on every call inside the request builder, so a token stored
                // after login is picked up without rebuilding this class.
                val token = dataStoreRepository.get().getUserToken()
                addAuthorizationHeader(token)
                // The file is read before the body is built; if reading throws, the request is
                // never sent and the exception lands in the catch blocks below, usually the
                // general Exception one.
                val attachment = attachmentUri?.let { fileReader.get().readFile(it) }
                setBody(
                    MultiPartFormDataContent(
                        formData {
                            append("body", body)
                            // With a null URI the form has only the body part.
                            attachment?.let { file ->
                                append(
                                    "attachment",
                                    file.bytes,
                                    Headers.build {
                                        // The part's filename comes from the read file's name.
                                        append(HttpHeaders.ContentDisposition, "filename=\"${file.name}\"")
                                    }
                                )
                            }
                        }
                    )
                )
            }
            Timber.d("Reply to ticket response call = ${response.request.call}")
            // Only 200 is inspected; any other status that returns normally, such as 201 or 204,
            // becomes UnknownFailure.
            when (response.status) {
                HttpStatusCode.OK -> {
                    val dto = response.body<ReplyToTicketResponseDto>()
                    // Comparing with true treats a null isSuccess like false.
                    if (dto.isSuccess == true) return ReplyToTicketResult(
                        result = SuccessResult(Unit)
                    )
                    // For example, isSuccess false with message "closed" gives
                    // ErrorState(ReplyToTicketFailed("closed")); with both fields null the next
                    // line returns UnknownFailure.
                    dto.message
                        ?.let { return ReplyToTicketResult(result = ErrorState(ReplyToTicketFailed(message = it))) }
                    return ReplyToTicketResult(result = ErrorState(UnknownFailure))
                }

                else -> return ReplyToTicketResult(result = ErrorState(UnknownFailure))
            }
        } catch (e: UnresolvedAddressException) {
            // A missing network and a host that cannot be resolved are reported the same way, as
            // UnresolvedAddressFailure.
            Timber.e("Reply to ticket UnresolvedAddressException:")
            e.printStackTrace()
            return ReplyToTicketResult(result = ErrorState(UnresolvedAddressFailure))
        } catch (e: UnknownHostException) {
            Timber.e("Reply to ticket UnknownHostException:")
            e.printStackTrace()
            return ReplyToTicketResult(result = ErrorState(UnresolvedAddressFailure))
        } catch (e: ConnectTimeoutException) {
            Timber.e("Reply to ticket ConnectTimeoutException:")
            e.printStackTrace()
            return ReplyToTicketResult(result = ErrorState(ConnectTimeoutFailure))
        } catch (e: HttpRequestTimeoutException) {
            Timber.e("Reply to ticket HttpRequestTimeoutException:")
            e.printStackTrace()
            return ReplyToTicketResult(result = ErrorState(RequestTimeoutFailure))
        } catch (e: SocketTimeoutException) {
            Timber.e("Reply to ticket SocketTimeoutException:")
            e.printStackTrace()
            return ReplyToTicketResult(result = ErrorState(SocketTimeoutFailure))
        } catch (e: RedirectResponseException) {
            Timber.e("Reply to ticket RedirectResponseException:")
            e.printStackTrace()
            return ReplyToTicketResult(result = ErrorState(RedirectFailure))
        } catch (e: ClientRequestException) {
            Timber.e("Reply to ticket ClientRequestException:")
            e.printStackTrace()
            // The failed response is still attached to the exception, so its status and body can
            // be read here.
            val response = e.response
            when (response.status) {
                HttpStatusCode.Forbidden -> {
                    return ReplyToTicketResult(result = ErrorState(ForbiddenFailure))
                }

                HttpStatusCode.Unauthorized -> {
                    return ReplyToTicketResult(result = ErrorState(UnauthorizedFailure))
                }

                // Validation errors for the body and the attachment
                HttpStatusCode.UnprocessableEntity -> {
                    // A body that cannot be decoded is handled like one without errors.
                    val errorDto = try {
                        response.body<ReplyToTicket422ResponseDto>()
                    } catch (decodeError: Exception) {
                        // body() suspends, so a cancellation while decoding would otherwise be
                        // turned into null; ensureActive rethrows it when the coroutine is no
                        // longer active.
                        coroutineContext.ensureActive()
                        Timber.e("Reply to ticket 422 body decoding Exception:")
                        decodeError.printStackTrace()
                        null
                    }
                    // Only the first message of each list is kept: bodyErrors ["too short",
                    // "empty"] with no attachment errors gives replyBodyError "too short" and
                    // attachmentError null. An empty list also gives null for that field, while a
                    // missing errors object or a failed decode falls through to NetworkFailure.
                    errorDto?.errorsDto?.let {
                        return ReplyToTicketResult(
                            replyBodyError = it.bodyErrors?.let { it2 -> it2.firstOrNull()?.let { it1 ->
                                DynamicString(it1)
                            }
                            },
                            attachmentError = it.attachmentErrors?.let { it2 ->
                                it2.firstOrNull()
                                    ?.let { it1 ->
                                        InvalidAttachment(
                                            message = it1,
                                        )
                                    }
                            },
                        )
                    } ?: return ReplyToTicketResult(result = ErrorState(NetworkFailure))
                }

                else -> return ReplyToTicketResult(result = ErrorState(NetworkFailure))
            }
        } catch (e: ServerResponseException) {
            // Every 5xx maps to the same ServerFailure, with no body read.
            Timber.e("Reply to ticket ServerResponseException:")
            e.printStackTrace()
            return ReplyToTicketResult(result = ErrorState(ServerFailure))
        } catch (e: SerializationException) {
            // Decoding failures reach here when the 200 body cannot be turned into
            // ReplyToTicketResponseDto; the 422 body has its own catch above.
            Timber.e("Reply to ticket SerializationException:")
            e.printStackTrace()
            return ReplyToTicketResult(result = ErrorState(SerializationFailure))
        } catch (e: JsonConvertException) {
            Timber.e("Reply to ticket JsonConvertException:")
            e.printStackTrace()
            return ReplyToTicketResult(result = ErrorState(JsonFailure))
        } catch (e: SSLHandshakeException) {
            // A failed TLS handshake and a rejected certificate chain both map to
            // ConnectionFailure.
            Timber.e("Reply to ticket SSLHandshakeException:")
            e.printStackTrace()
            return ReplyToTicketResult(result = ErrorState(ConnectionFailure))
        } catch (e: CertPathValidatorException) {
            Timber.e("Reply to ticket CertPathValidatorException:")
            e.printStackTrace()
            return ReplyToTicketResult(result = ErrorState(ConnectionFailure))
        } catch (e: Exception) {
            // A CancellationException is also an Exception, so without this check a cancelled
            // reply would be reported as UnknownFailure; ensureActive rethrows when the coroutine
            // has been cancelled.
            coroutineContext.ensureActive()
            Timber.e("Reply to ticket Exception:")
            e.printStackTrace()
            return ReplyToTicketResult(result = ErrorState(UnknownFailure))
        }
    }

}
