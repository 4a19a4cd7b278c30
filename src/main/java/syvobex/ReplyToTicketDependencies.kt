package syvobex

import app.fetch.TicketReplyRepository
import validation.ValidateReplyBody

/**
 * Bundles the reply repository and reply body validator in one object.
 */
class ReplyToTicketDependencies(
    val replyToTicketRepository: TicketReplyRepository,
    val validateReplyBody: ValidateReplyBody,
)
