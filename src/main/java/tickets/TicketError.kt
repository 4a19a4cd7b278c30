package tickets

import app.ui5.ComposeHelpers

/**
 * The root of the reply-to-ticket errors that carry the backend's message (invalid body, invalid
 * attachment, reply refused).
 */
abstract class TicketError : ComposeHelpers()
