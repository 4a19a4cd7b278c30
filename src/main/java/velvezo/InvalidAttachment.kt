/*
 * A ticket form error for an invalid attachment, carrying message text.
 */
package velvezo

data class InvalidAttachment(val message: String) : TicketFormError()
