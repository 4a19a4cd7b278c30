/*
 * Each form check is a data object, so a screen can match these errors with when, and every
 * occurrence of one is the same instance.
 */
package velvezo

import app.ui5.ComposeHelpers

/**
 * The root of the new ticket errors: the field checks of the form and the backend's messages.
 */
abstract class TicketFormError : ComposeHelpers()

/** The field checks the form makes before a ticket is sent. */
data object BlankSupportCategoryError : TicketFormError()
data object BlankTitleError : TicketFormError()
data object ShortTitleError : TicketFormError()
data object LongTitleError : TicketFormError()
data object BlankBodyError : TicketFormError()
data object ShortBodyError : TicketFormError()
