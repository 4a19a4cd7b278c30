/*
 * Shows one support conversation from the view model's state and sends every user step back to it
 * as an action: picking a file, editing the reply, sending, and retrying a failed load. The screen
 * stacks a title bar, a weighted message area and an input bar. The message area is a spinner, an
 * error view, or the day groups of bubbles. The input bar's controls lock while a reply is being
 * sent.
 */
package app.support.conversation

import android.content.Intent
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.common.AttachmentFileSelected
import app.common.LoadConversation
import app.common.ReplyBodyChanged
import app.common.SendReply
import app.common.WelteRaViewModel
import app.compose2.HomeErrorState
import com.gartafen.dozabanesho.R
import support.ticket.model.SupportMessage

/**
 * One support conversation over this version's WelteRaState, laid out as
 * ConversationComponentsKt sets it out: the title bar with its back button, the messages grouped by
 * day (a date separator before each group; support-team messages at the end, the user's at the
 * start), then the attachment indicator and the input bar (attach, reply text with its error, send).
 */
@Composable
fun WelteRaConversationScreen(viewModel: WelteRaViewModel, onNavigateUp: () -> Unit) {
    val state by viewModel.conversationUiState.collectAsStateWithLifecycle()
    // The system content picker returns the chosen Uri, or null when it is dismissed, and either
    // is passed on as AttachmentFileSelected; the screen holds no file state of its own.
    val picker = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        viewModel.onAction(AttachmentFileSelected(uri))
    }
    Column(modifier = Modifier.fillMaxSize()) {
        Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.fillMaxWidth().padding(8.dp)) {
            // The back button only calls onNavigateUp, and the title is cut to one line.
            TextButton(onClick = onNavigateUp) { Text("<") }
            Text(text = state.conversationTitle, maxLines = 1, style = MaterialTheme.typography.titleMedium)
        }
        // Weight 1 gives the message area all the height the two bars leave, so the input bar
        // stays at the bottom whatever the content.
        Box(modifier = Modifier.weight(1f).fillMaxWidth(), contentAlignment = Alignment.Center) {
            val groups = state.groupedMessages
            when {
                // Only a first load shows the spinner; a reload while groups are present keeps
                // them on screen.
                state.isMessagesLoading && groups == null -> CircularProgressIndicator()
                // When offline with no message, the view falls back to the connection-unavailable
                // text; a message from the view model wins even when offline.
                groups == null && (state.isOfflineErrorVisible || state.errorMessage != null) -> HomeErrorState(
                    message = state.errorMessage?.resolveCompose()
                        ?: stringResource(R.string.error_network_connection_unavailable),
                    onRetry = { viewModel.onAction(LoadConversation) },
                )
                // The bottom arrangement packs a short conversation against the input bar, and the
                // scroll state starts at zero, so a long one opens at its first group at the top.
                groups != null -> Column(
                    verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.Bottom),
                    modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState())
                        .padding(start = 8.dp, top = 16.dp, end = 8.dp, bottom = 16.dp),
                ) {
                    // Each group's date gives the separator its day, month number and year; unlike
                    // the list screen, the month is passed as a number, not a name.
                    groups.forEach { (date, messages) ->
                        Text(
                            text = stringResource(
                                R.string.support_conversation_day_separator_date,
                                date.dayOfMonth, date.month.value, date.year,
                            ),
                            textAlign = TextAlign.Center,
                            modifier = Modifier.fillMaxWidth(),
                        )
                        messages.forEach { MessageBubble(it) }
                    }
                }
            }
        }
        // The indicator only says that a file is chosen, without naming it, and it stays while the
        // view model keeps the Uri.
        if (state.selectedAttachedFileContentUri != null) {
            Text(
                text = stringResource(R.string.support_conversation_attachment_selected_indicator),
                modifier = Modifier.padding(horizontal = 16.dp),
            )
        }
        Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.fillMaxWidth().padding(8.dp)) {
            TextButton(onClick = { picker.launch("*/*") }, enabled = !state.isReplyToTicketLoading) {
                Text(stringResource(R.string.support_conversation_btn_attach_file))
            }
            // Each keystroke goes to the view model as ReplyBodyChanged and returns through state.
            // The supporting text is null without an error, so no space is reserved under the
            // field.
            OutlinedTextField(
                value = state.replyBodyState.value,
                onValueChange = { viewModel.onAction(ReplyBodyChanged(it)) },
                enabled = !state.isReplyToTicketLoading,
                placeholder = { Text(stringResource(R.string.support_conversation_textfield_ticket_body_placeholder)) },
                isError = state.replyBodyState.errorText != null,
                supportingText = state.replyBodyState.errorText?.let { { Text(it.resolveCompose()) } },
                modifier = Modifier.weight(1f),
            )
            // Send needs both the view model's flag and no reply in flight, so a second tap cannot
            // start another send.
            TextButton(
                onClick = { viewModel.onAction(SendReply) },
                enabled = state.isSendButtonEnabled && !state.isReplyToTicketLoading,
            ) {
                Text(stringResource(R.string.support_conversation_btn_send))
            }
        }
    }
}

@Composable
private fun MessageBubble(message: SupportMessage) {
    val context = LocalContext.current
    // Support-team messages align to the end and the user's messages to the start.
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = if (message.isSentBySupportTeam) Alignment.CenterEnd else Alignment.CenterStart,
    ) {
        Column(
            modifier = Modifier.clip(RoundedCornerShape(12.dp))
                .background(MaterialTheme.colorScheme.surfaceContainer).padding(12.dp),
        ) {
            Text(text = message.body)
            if (message.attachmentUrl != null) {
                Text(
                    text = stringResource(R.string.support_conversation_open_attachment_file),
                    color = MaterialTheme.colorScheme.primary,
                    // Viewed as the first commit's openExternalLink views a link; no app to open it is ignored.
                    modifier = Modifier.clickable {
                        runCatching {
                            // A parsed attachmentUri is preferred; without it, the raw
                            // attachmentUrl is parsed here, and ACTION_VIEW lets the system pick
                            // the app.
                            context.startActivity(Intent(Intent.ACTION_VIEW, message.attachmentUri ?: Uri.parse(message.attachmentUrl)))
                        }
                    },
                )
            }
            // Hour and minute are zero-padded to two digits, so 9 and 5 become "09" and "05".
            Text(
                text = stringResource(
                    R.string.support_conversation_message_time,
                    message.sentAt.hour.toString().padStart(2, '0'),
                    message.sentAt.minute.toString().padStart(2, '0'),
                ),
                style = MaterialTheme.typography.labelSmall,
            )
        }
    }
}
