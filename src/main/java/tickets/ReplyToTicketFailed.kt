/*
 * TicketError subtype that carries only a message string and compares by that value.
 */
package tickets

data class ReplyToTicketFailed(
    val message: String
): TicketError()
