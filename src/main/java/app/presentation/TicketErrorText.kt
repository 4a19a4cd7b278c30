package app.presentation

import app.event.DynamicString
import app.event.FormattedString
import app.event.UiText
import app.pages.asPageUiText
import app.ui5.ComposeHelpers
import com.gartafen.dozabanesho.R
import ticket.domain.SubmitNewTicket
import velvezo.BlankBodyError
import velvezo.BlankSupportCategoryError
import velvezo.BlankTitleError
import velvezo.InvalidAttachment
import velvezo.InvalidBody
import velvezo.InvalidCategory
import velvezo.InvalidTitle
import velvezo.LongTitleError
import velvezo.ShortBodyError
import velvezo.ShortTitleError
import velvezo.SubmitTicketFailed

/**
 * The text of a new ticket error: the form's own messages for the field checks, the backend's
 * message where it sent one, the network messages otherwise.
 */
fun ComposeHelpers.asUiText(): UiText = when (this) {
    BlankSupportCategoryError -> FormattedString(R.string.new_ticket_error_blank_support_category)
    BlankTitleError -> FormattedString(R.string.new_ticket_error_blank_title)
    ShortTitleError -> FormattedString(R.string.new_ticket_error_short_title, SubmitNewTicket.MIN_TITLE_LENGTH)
    LongTitleError -> FormattedString(R.string.new_ticket_error_long_title, SubmitNewTicket.MAX_TITLE_LENGTH)
    BlankBodyError -> FormattedString(R.string.new_ticket_error_blank_body)
    ShortBodyError -> FormattedString(R.string.new_ticket_error_short_body, SubmitNewTicket.MIN_BODY_LENGTH)
    is InvalidCategory -> DynamicString(message)
    is InvalidTitle -> DynamicString(message)
    is InvalidBody -> DynamicString(message)
    is InvalidAttachment -> DynamicString(message)
    is SubmitTicketFailed -> DynamicString(message)
    else -> asPageUiText()
}
