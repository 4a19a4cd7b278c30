/*
 * A ticket form error for an invalid body, carrying message text.
 */
package velvezo

data class InvalidBody(val message: String) : TicketFormError()
