package ticket

import app.catalog.CommentAction
import app.ui5.ComposeHelpers
import velvezo.TicketFormError

/**
 * The outcome of one new ticket: the errors of the fields, and the result of the send when it was
 * made; all null when nothing applies.
 */
data class TicketResult(
    val categoryError: TicketFormError? = null,
    val titleError: TicketFormError? = null,
    val bodyError: TicketFormError? = null,
    val attachmentError: TicketFormError? = null,
    val result: CommentAction<Unit, ComposeHelpers>? = null,
)
