/*
 * Submits a new support ticket as a multipart POST carrying a bearer token, a category id, a
 * title, a message and an optional attachment, and turns every outcome into a TicketResult. The
 * request is built inside the Ktor builder block, so the attachment file is read there too. A 200
 * response's body is decoded to decide between success and a server-supplied failure message.
 * Exceptions other than coroutine cancellation are matched by type to error objects, and a 422
 * response's body is decoded into per-field validation errors.
 */
package app.media.upload

import app.logging.AppLogger
import android.net.Uri

import app.catalog.AttachmentFile
import app.catalog.ErrorState
import app.catalog.SuccessResult

import app.coredata.UserPrefsRepository

import app.coroutines.FileReader


import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.plugins.timeout
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.request
import io.ktor.http.HttpMethod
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

import support.ticket.SubmitNewTicket422ResponseDto
import support.ticket.SubmitNewTicketResponseDto

import velvezo.InvalidAttachment as InvalidAttachmentError
import velvezo.InvalidBody as InvalidBodyError
import velvezo.InvalidCategory as InvalidCategoryError
import velvezo.InvalidTitle as InvalidTitleError
import velvezo.SubmitTicketFailed
import errors.ClientError
import errors.ClientAuthError
import errors.ConnectTimeoutError
import errors.JsonConvertError
import errors.NetworkError
import errors.RedirectError
import errors.RequestTimeoutError
import errors.SerializationError
import errors.ServerError
import errors.SocketTimeoutError
import errors.SslError
import errors.Unauthorized
import errors.UnknownError

import app.media.upload.SupportCategoryUiModel as SubmitTicketRequest
import ticket.TicketResult

/**
 * All three dependencies are dagger.Lazy, so each is created only when submitNewTicket first calls
 * get() on it.
 */
class NewTicketSubmitter(
    private val httpClient: dagger.Lazy<HttpClient>,
    private val doZabaneShoDataStoreRepository: dagger.Lazy<UserPrefsRepository>,
    private val fileReader: dagger.Lazy<FileReader>
) {
    /**
     * A TicketResult carries either a result (SuccessResult or ErrorState) or, for a 422 response
     * only, per-field errors with no result set; callers must check both shapes.
     */
    suspend fun submitNewTicket(
        request: SubmitTicketRequest,
        title: String,
        message: String,
        attachmentUri: Uri?
    ): TicketResult {
        try {
            val urlString = "https://service.example/api/panel/support/create"

            val response = httpClient.get().post {
                method = HttpMethod.Post
                url(urlString)
                timeout {
                    // Request, connect and socket limits are each 300000 ms, that is five minutes.
                    requestTimeoutMillis = 300000L
                    connectTimeoutMillis = 300000L
                    socketTimeoutMillis = 300000L
                }
                // When no token is stored, orEmpty passes an empty string to bearerAuth instead of
                // a null.
                bearerAuth(doZabaneShoDataStoreRepository.get().getUserToken().orEmpty())

                // The file is read inside the request builder, before anything is sent, so a read
                // failure throws into the catch chain below. If it matches none of the listed
                // types it is reported as UnknownError.
                val attachment: AttachmentFile? =
                    if (attachmentUri == null) null else fileReader.get().readFile(attachmentUri)

                setBody(
                    MultiPartFormDataContent(
                        formData {
                            append("category", request.id)
                            append("title", title)
                            append("message", message)
                            // Only the raw bytes are appended; no file name or content type is set
                            // here.
                            attachment?.let { file -> append("attachment", file.bytes) }
                        }
                    )
                )
            }

            AppLogger.debug("Submit new ticket response call = ${response.request.call}")

            // Any status that reaches this check other than 200, for example 201, becomes
            // UnknownError without the body being read.
            if (response.status != HttpStatusCode.OK) {
                return TicketResult(result = ErrorState(UnknownError))
            }

            val responseDto = response.body<SubmitNewTicketResponseDto>()

            // Comparing with true makes a null isSuccess count as a failure.
            if (responseDto.isSuccess == true) {
                return TicketResult(result = SuccessResult(Unit))
            } else {
                val serverMessage = responseDto.message

                // A failure that carries no message falls through to UnknownError.
                if (serverMessage != null) {
                    return TicketResult(
                        result = ErrorState(
                            SubmitTicketFailed(serverMessage)
                        )
                    )
                }
                return TicketResult(result = ErrorState(UnknownError))
            }
        } catch (ex: UnresolvedAddressException) {
            AppLogger.error("Submit new ticket UnresolvedAddressException:")
            ex.printStackTrace()
            return TicketResult(result = ErrorState(NetworkError))
        } catch (ex: UnknownHostException) {
            AppLogger.error("Submit new ticket UnknownHostException:")
            ex.printStackTrace()
            return TicketResult(result = ErrorState(NetworkError))
        } catch (ex: ConnectTimeoutException) {
            AppLogger.error("Submit new ticket ConnectTimeoutException:")
            ex.printStackTrace()
            return TicketResult(result = ErrorState(ConnectTimeoutError))
        } catch (ex: HttpRequestTimeoutException) {
            AppLogger.error("Submit new ticket HttpRequestTimeoutException:")
            ex.printStackTrace()
            return TicketResult(result = ErrorState(RequestTimeoutError))
        } catch (ex: SocketTimeoutException) {
            AppLogger.error("Submit new ticket SocketTimeoutException:")
            ex.printStackTrace()
            return TicketResult(result = ErrorState(SocketTimeoutError))
        } catch (ex: RedirectResponseException) {
            AppLogger.error("Submit new ticket RedirectResponseException:")
            ex.printStackTrace()
            return TicketResult(result = ErrorState(RedirectError))
        } catch (ex: ClientRequestException) {
            AppLogger.error("Submit new ticket ClientRequestException:")
            ex.printStackTrace()
            val exceptionResponse = ex.response
            when (exceptionResponse.status) {
                // Example: if only titleErrors is ["too short", "required"], the result has
                // titleError = InvalidTitleError("too short"), the other three field errors null,
                // and no result set.
                HttpStatusCode.UnprocessableEntity -> {
                    // Validation failure: report the first message of each invalid field
                    val errors = try {
                        exceptionResponse.body<SubmitNewTicket422ResponseDto>().errors
                    } catch (decodeError: Exception) {
                        // Rethrows if the coroutine was cancelled while decoding, so a
                        // cancellation is not turned into ClientError.
                        coroutineContext.ensureActive()
                        AppLogger.error("Submit new ticket 422 body decoding Exception:")
                        decodeError.printStackTrace()
                        null
                    } ?: return TicketResult(result = ErrorState(ClientError))

                    return TicketResult(
                        categoryError = errors.categoryErrors?.firstOrNull()?.let { InvalidCategoryError(it) },
                        titleError = errors.titleErrors?.firstOrNull()?.let { InvalidTitleError(it) },
                        bodyError = errors.bodyErrors?.firstOrNull()?.let { InvalidBodyError(it) },
                        attachmentError = errors.attachmentErrors?.firstOrNull()?.let { InvalidAttachmentError(it) }
                    )
                }
                // 403 maps to ClientAuthError, while 401 below maps to Unauthorized.
                HttpStatusCode.Forbidden -> {
                    return TicketResult(result = ErrorState(ClientAuthError))
                }
                HttpStatusCode.Unauthorized -> {
                    return TicketResult(result = ErrorState(Unauthorized))
                }
                else -> return TicketResult(result = ErrorState(ClientError))
            }
        } catch (ex: ServerResponseException) {
            AppLogger.error("Submit new ticket ServerResponseException:")
            ex.printStackTrace()
            return TicketResult(result = ErrorState(ServerError))
        } catch (ex: SerializationException) {
            AppLogger.error("Submit new ticket SerializationException:")
            ex.printStackTrace()
            return TicketResult(result = ErrorState(SerializationError))
        } catch (ex: JsonConvertException) {
            AppLogger.error("Submit new ticket JsonConvertException:")
            ex.printStackTrace()
            return TicketResult(result = ErrorState(JsonConvertError))
        } catch (ex: SSLHandshakeException) {
            AppLogger.error("Submit new ticket SSLHandshakeException:")
            ex.printStackTrace()
            return TicketResult(result = ErrorState(SslError))
        } catch (ex: CertPathValidatorException) {
            AppLogger.error("Submit new ticket CertPathValidatorException:")
            ex.printStackTrace()
            return TicketResult(result = ErrorState(SslError))
        } catch (ex: Exception) {
            // Lets a cancellation propagate instead of being reported as a failure
            coroutineContext.ensureActive()
            // Anything not matched above ends here as UnknownError. This includes failures from
            // reading the attachment or from the token lookup.
            AppLogger.error("Submit new ticket Exception:")
            ex.printStackTrace()
            return TicketResult(result = ErrorState(UnknownError))
        }
    }
}
