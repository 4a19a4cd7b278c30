/*
 * A ticket form error for a failed submission, carrying message text.
 */
package velvezo

data class SubmitTicketFailed(val message: String) : TicketFormError()
