package support.ticket.model

import app.catalog.CommentAction
import tickets.ChangelogResultError
import tickets.InvalidAttachment

/**
 * All fields default to null, so a result may carry errors, an action, or nothing.
 */
data class ReplyToTicketResult(
    val replyBodyError: ChangelogResultError? = null,
    val attachmentError: InvalidAttachment? = null,
    val result: CommentAction? = null,
)
