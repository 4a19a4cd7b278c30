package syvobex

import android.net.Uri
import app.fetch.TicketReplyRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import support.ticket.model.ReplyToTicketResult
import validation.ValidateReplyBody

/**
 * Bundles the reply repository and reply body validator in one object; the reply-to-ticket use
 * case: a body the validator refuses is not sent, and its error is the one result.
 */
class ReplyToTicketDependencies(
    val replyToTicketRepository: TicketReplyRepository,
    val validateReplyBody: ValidateReplyBody,
) {
    fun replyToTicketFlow(
        replyBody: String,
        conversationId: String,
        selectedAttachedFileContentUri: Uri?,
    ): Flow<ReplyToTicketResult> = flow {
        val bodyError = validateReplyBody(replyBody)
        if (bodyError != null) {
            emit(ReplyToTicketResult(replyBodyError = bodyError))
            return@flow
        }
        emit(replyToTicketRepository.replyToTicket(conversationId, replyBody, selectedAttachedFileContentUri))
    }
}
