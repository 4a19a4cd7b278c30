/*
 * TicketError subtype with a single message; as a data class it gets value equality.
 */
package tickets

data class InvalidBody(
    val message: String
): TicketError()
