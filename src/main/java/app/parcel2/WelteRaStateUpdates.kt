package app.parcel2

import android.net.Uri
import androidx.compose.ui.text.input.TextFieldValue
import app.catalog.CommentAction
import app.catalog.ErrorState
import app.catalog.SuccessResult
import app.event.DynamicString
import app.pages.asPageUiText
import app.ui5.ComposeHelpers
import support.ticket.model.GroupedMessages
import support.ticket.model.ReplyToTicketResult
import support.ticket.model.SupportMessage
import tickets.ReplyToTicketFailed

/**
 * The conversation's messages, grouped by the day they were sent in the order they came; a
 * failure shows its message and keeps the messages already shown.
 */
fun WelteRaState.updateMessages(result: CommentAction<List<SupportMessage>, ComposeHelpers>): WelteRaState = when (result) {
    is SuccessResult -> copy(
        groupedMessages = result.data.groupBy { it.sentAt.toLocalDate() }.map { (day, messages) -> GroupedMessages(day, messages) },
        errorMessage = null,
        isMessagesLoading = false,
    )
    is ErrorState -> copy(errorMessage = result.error.asPageUiText(), isMessagesLoading = false)
    else -> this
}

/** A new draft clears the draft's error; send is possible once the draft is not blank. */
fun WelteRaState.updateReplyBody(value: TextFieldValue): WelteRaState = copy(
    replyBodyState = replyBodyState.copy(value = value, errorText = null),
    isSendButtonEnabled = value.text.isNotBlank(),
)

fun WelteRaState.updateSelectedAttachedFileContentUri(contentUri: Uri?): WelteRaState =
    copy(selectedAttachedFileContentUri = contentUri)

/**
 * Ends the send: the field errors go under the draft, a sent reply clears the draft and the
 * attachment, and a refused one shows its message.
 */
fun WelteRaState.updateIsSendButtonLoading(result: ReplyToTicketResult): WelteRaState {
    val errorText = result.replyBodyError ?: result.attachmentError?.let { DynamicString(it.message) }
    val sent = copy(isReplyToTicketLoading = false, replyBodyState = replyBodyState.copy(errorText = errorText))
    return when (val reply = result.result) {
        is SuccessResult -> sent.copy(
            replyBodyState = sent.replyBodyState.copy(value = TextFieldValue()),
            selectedAttachedFileContentUri = null,
            isSendButtonEnabled = false,
            errorMessage = null,
        )
        is ErrorState -> sent.copy(
            errorMessage = (reply.error as? ReplyToTicketFailed)?.let { DynamicString(it.message) } ?: reply.error.asPageUiText(),
        )
        else -> sent
    }
}
