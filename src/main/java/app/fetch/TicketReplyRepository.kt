package app.fetch

import android.net.Uri
import app.catalog.ErrorState
import app.catalog.SuccessResult
import app.coredata.DataStoreRepository
import app.coroutines.FileReader
import app.helpers.AppUtils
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
import javax.inject.Provider
import javax.net.ssl.SSLHandshakeException
import kotlin.coroutines.coroutineContext
import support.ticket.model.ReplyToTicketResult
import tickets.ConnectTimeoutFailure
import tickets.ConnectionFailure
import tickets.ForbiddenFailure
import tickets.InvalidAttachment
import tickets.InvalidBody
import tickets.JsonFailure
import tickets.NetworkFailure
import tickets.RedirectFailure
import tickets.ReplyToTicketFailed
import tickets.RequestTimeoutFailure
import tickets.SerializationFailure
import tickets.ServerFailure
import tickets.SocketTimeoutFailure
import tickets.UnauthorizedFailure
import tickets.UnknownFailure
import tickets.UnresolvedAddressFailure
import timber.log.Timber

/**
 * The dependencies are Providers resolved on each call, not once at construction.
 */
class TicketReplyRepository(
    val httpClient: Provider<HttpClient>,
    val dataStoreRepository: Provider<DataStoreRepository>,
    val fileReader: Provider<FileReader>
) {

    companion object {
        /**
         * 300000 ms is 5 minutes. It applies to the request, connect and socket timeouts alike.
         */
        private const val TIMEOUT_MILLIS = 300000L
    }

    /**
     * Every outcome, including network and parsing failures, is returned as a ReplyToTicketResult.
     * Only cancellation, and failures while reading a 422 body, propagate.
     */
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
                // The token is read inside the request builder, so each call sends the currently
                // stored token.
                val token = dataStoreRepository.get().getUserToken()
                AppUtils.addAuthorizationHeader(this, token)
                // A null uri sends no attachment part. The file is read while the request is being
                // built, so a read failure is handled by the catch clauses below.
                val attachment = attachmentUri?.let { fileReader.get().readFile(it) }
                setBody(
                    MultiPartFormDataContent(
                        formData {
                            append("body", body)
                            attachment?.let { file ->
                                append(
                                    "attachment",
                                    file.bytes,
                                    Headers.build {
                                        append(HttpHeaders.ContentDisposition, "filename=\"${file.name}\"")
                                    }
                                )
                            }
                        }
                    )
                )
            }
            Timber.d("Reply to ticket response call = ${response.request.call}")
            when (response.status) {
                HttpStatusCode.OK -> {
                    val dto = response.body<ReplyToTicketResponseDto>()
                    // Only an explicit true counts as success. With null or false, a message gives
                    // ReplyToTicketFailed; without one, the result is UnknownFailure.
                    if (dto.isSuccess == true) return ReplyToTicketResult(
                        errorState = SuccessResult(Unit)
                    )
                    dto.message
                        ?.let { return ReplyToTicketResult(errorState = ErrorState(ReplyToTicketFailed(message = it))) }
                    return ReplyToTicketResult(errorState = ErrorState(failure = UnknownFailure))
                }

                else -> return ReplyToTicketResult(errorState = ErrorState(UnknownFailure))
            }
        } catch (e: UnresolvedAddressException) {
            Timber.b("Reply to ticket UnresolvedAddressException:")
            e.printStackTrace()
            return ReplyToTicketResult(errorState = ErrorState(UnresolvedAddressFailure))
        } catch (e: UnknownHostException) {
            Timber.b("Reply to ticket UnknownHostException:")
            e.printStackTrace()
            return ReplyToTicketResult(errorState = ErrorState(UnresolvedAddressFailure))
        } catch (e: ConnectTimeoutException) {
            Timber.b("Reply to ticket ConnectTimeoutException:")
            e.printStackTrace()
            return ReplyToTicketResult(errorState = ErrorState(ConnectTimeoutFailure))
        } catch (e: HttpRequestTimeoutException) {
            Timber.b("Reply to ticket HttpRequestTimeoutException:")
            e.printStackTrace()
            return ReplyToTicketResult(errorState = ErrorState(RequestTimeoutFailure))
        } catch (e: SocketTimeoutException) {
            Timber.b("Reply to ticket SocketTimeoutException:")
            e.printStackTrace()
            return ReplyToTicketResult(errorState = ErrorState(SocketTimeoutFailure))
        } catch (e: RedirectResponseException) {
            Timber.b("Reply to ticket RedirectResponseException:")
            e.printStackTrace()
            return ReplyToTicketResult(errorState = ErrorState(RedirectFailure))
        } catch (e: ClientRequestException) {
            Timber.b("Reply to ticket ClientRequestException:")
            e.printStackTrace()
            val response = e.response
            // Only 403, 401 and 422 get their own mapping; any other 4xx becomes NetworkFailure.
            when (response.status) {
                HttpStatusCode.Forbidden -> {
                    return ReplyToTicketResult(errorState = ErrorState(ForbiddenFailure))
                }

                HttpStatusCode.Unauthorized -> {
                    return ReplyToTicketResult(errorState = ErrorState(UnauthorizedFailure))
                }

                // Validation errors for the body and the attachment
                HttpStatusCode.UnprocessableEntity -> {
                    // This body is parsed inside a catch block, so a parse failure here goes to
                    // the caller; the sibling catch clauses below do not cover it.
                    val errorDto = response.body<ReplyToTicket422ResponseDto>()
                    // Only the first message of each list is reported. If errors is absent, the
                    // result is NetworkFailure. If errors is present but both lists are null or
                    // empty, the result carries no error fields at all.
                    errorDto.errorsDto?.let {
                        return ReplyToTicketResult(
                            bodyError = it.bodyErrors?.let { it2 -> it2.firstOrNull()?.let { it1 ->
                                InvalidBody(
                                    message = it1,
                                )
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
                    } ?: return ReplyToTicketResult(errorState = ErrorState(NetworkFailure))
                }

                else -> return ReplyToTicketResult(errorState = ErrorState(NetworkFailure))
            }
        } catch (e: ServerResponseException) {
            Timber.b("Reply to ticket ServerResponseException:")
            e.printStackTrace()
            return ReplyToTicketResult(errorState = ErrorState(ServerFailure))
        } catch (e: SerializationException) {
            Timber.b("Reply to ticket SerializationException:")
            e.printStackTrace()
            return ReplyToTicketResult(errorState = ErrorState(SerializationFailure))
        } catch (e: JsonConvertException) {
            Timber.b("Reply to ticket JsonConvertException:")
            e.printStackTrace()
            return ReplyToTicketResult(errorState = ErrorState(JsonFailure))
        } catch (e: SSLHandshakeException) {
            Timber.b("Reply to ticket SSLHandshakeException:")
            e.printStackTrace()
            return ReplyToTicketResult(errorState = ErrorState(ConnectionFailure))
        } catch (e: CertPathValidatorException) {
            Timber.b("Reply to ticket CertPathValidatorException:")
            e.printStackTrace()
            return ReplyToTicketResult(errorState = ErrorState(ConnectionFailure))
        } catch (e: Exception) {
            // ensureActive rethrows if this coroutine was cancelled, so cancellation is not
            // swallowed by this catch-all and turned into UnknownFailure.
            coroutineContext.ensureActive()
            Timber.b("Reply to ticket Exception:")
            e.printStackTrace()
            return ReplyToTicketResult(errorState = ErrorState(UnknownFailure))
        }
    }

}
