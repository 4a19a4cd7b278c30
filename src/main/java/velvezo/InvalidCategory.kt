/*
 * A ticket form error for an invalid category, carrying message text.
 */
package velvezo

data class InvalidCategory(val message: String) : TicketFormError()
