/*
 * Reply outcome: optional reply-text error, attachment error and result, each null by default.
 */
package support.ticket.model

import app.catalog.CommentAction
import app.ui5.ComposeHelpers
import app.event.UiText
import tickets.InvalidAttachment

data class ReplyToTicketResult(
    val replyBodyError: UiText? = null,
    val attachmentError: InvalidAttachment? = null,
    val result: CommentAction<Unit, ComposeHelpers>? = null,
)
