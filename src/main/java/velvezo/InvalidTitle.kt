/*
 * A ticket form error for an invalid title, carrying message text.
 */
package velvezo

data class InvalidTitle(val message: String) : TicketFormError()
