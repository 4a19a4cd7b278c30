/*
 * Data-class subtype of TicketError holding one message, so equal messages compare equal.
 */
package tickets

data class InvalidAttachment(
    val message: String
): TicketError()
