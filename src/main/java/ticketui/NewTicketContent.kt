/*
 * Renders the new ticket form from the view model's state and sends every input back through
 * onAction: chip taps, text edits, the picked file and the send press. While categories load it
 * shows a spinner; a load failure shows a retry that sends Action.Submit; otherwise chips list the
 * categories. While isSubmitLoading is true, every input is disabled and the send button shows a
 * spinner. The screen goes back only when the event flow delivers ConfirmEvent.
 */
package ticketui

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.compose2.HomeErrorState
import app.event.ConfirmEvent
import app.event.UiText
import com.gartafen.dozabanesho.R
import ticket.Action
import ticket.AttachmentFileSelected
import ticket.BodyChanged
import ticket.CategorySelected
import ticket.NewTicketViewModel
import ticket.TitleChanged

/**
 * The new ticket screen, as NewTicketForm (app/ui/components2/ScreenComponentsKt.kt) lays it
 * out over this version's TicketState: the backend's categories, title, message and an optional
 * attachment picked through the system picker, each with its error under it, and the send button
 * (focus cleared first). The confirmation event goes back to the list.
 */
@Composable
fun NewTicketContent(viewModel: NewTicketViewModel, onNavigateUp: () -> Unit) {
    val state by viewModel.state.collectAsStateWithLifecycle()
    val focusManager = LocalFocusManager.current
    // Keyed on the view model, so the collection starts once per view model and is cancelled when
    // the screen leaves composition; events other than ConfirmEvent are ignored.
    LaunchedEffect(viewModel) {
        viewModel.eventsFlow.collect { if (it == ConfirmEvent) onNavigateUp() }
    }
    // The launcher is registered once and survives recomposition; a cancelled pick yields null,
    // which is still passed on as AttachmentFileSelected(null).
    val picker = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        viewModel.onAction(AttachmentFileSelected(uri))
    }
    // One flag gates all inputs, so nothing can change while a send is in progress.
    val isLoading = state.isSubmitLoading
    Column(
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp, 8.dp, 16.dp, 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        Text(text = stringResource(R.string.new_ticket_title), style = MaterialTheme.typography.titleMedium)
        Text(text = stringResource(R.string.new_ticket_textfield_support_category_title))
        when {
            // Loading is checked first, so an earlier error is hidden while a retry runs.
            state.isCategoriesLoading -> CircularProgressIndicator()
            // When only the offline flag is set there is no message, so the network-unavailable
            // text is shown instead.
            state.isCategoriesOfflineErrorVisible || state.categoriesErrorMessage != null -> HomeErrorState(
                message = state.categoriesErrorMessage?.resolveCompose()
                    ?: stringResource(R.string.error_network_connection_unavailable),
                onRetry = { viewModel.onAction(Action.Submit) },
            )
            else -> FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // orEmpty turns null categories into no chips. A chip counts as selected when it
                // equals state.category.
                state.categories.orEmpty().forEach { category ->
                    FilterChip(
                        selected = category == state.category,
                        enabled = !isLoading,
                        onClick = { viewModel.onAction(CategorySelected(category)) },
                        label = { Text(category.title) },
                    )
                }
            }
        }
        FieldError(state.categoryErrorText)
        // Each keystroke sends TitleChanged. The error shown comes only from state, so it changes
        // only when the view model sets it.
        OutlinedTextField(
            value = state.title.value,
            onValueChange = { viewModel.onAction(TitleChanged(it)) },
            enabled = !isLoading,
            label = { Text(stringResource(R.string.new_ticket_textfield_title_title)) },
            placeholder = { Text(stringResource(R.string.new_ticket_textfield_title_placeholder)) },
            isError = state.title.errorText != null,
            supportingText = state.title.errorText?.let { { Text(it.resolveCompose()) } },
            keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Words, imeAction = ImeAction.Next),
            modifier = Modifier.fillMaxWidth(),
        )
        // ImeAction.Default on this multi-line field lets the Enter key add new lines to the
        // message.
        OutlinedTextField(
            value = state.body.value,
            onValueChange = { viewModel.onAction(BodyChanged(it)) },
            enabled = !isLoading,
            label = { Text(stringResource(R.string.new_ticket_textfield_ticket_body_title)) },
            placeholder = { Text(stringResource(R.string.new_ticket_textfield_ticket_body_placeholder)) },
            isError = state.body.errorText != null,
            supportingText = state.body.errorText?.let { { Text(it.resolveCompose()) } },
            keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Sentences, imeAction = ImeAction.Default),
            modifier = Modifier.fillMaxWidth(),
        )
        Text(text = stringResource(R.string.new_ticket_textfield_attachment_file_title))
        OutlinedButton(onClick = { picker.launch("*/*") }, enabled = !isLoading, modifier = Modifier.fillMaxWidth()) {
            Text(
                stringResource(
                    if (state.attachment != null) R.string.new_ticket_textfield_attachment_selected
                    else R.string.new_ticket_textfield_attachment_file_placeholder,
                ),
            )
        }
        FieldError(state.attachmentErrorText)
        // Clearing focus first closes the keyboard and ends editing before the send starts.
        Button(
            onClick = {
                focusManager.clearFocus()
                viewModel.onAction(Action.Send)
            },
            enabled = !isLoading,
            modifier = Modifier.fillMaxWidth().height(48.dp),
        ) {
            // The spinner replaces the label, so the button keeps its 48 dp height during the
            // send.
            if (isLoading) CircularProgressIndicator() else Text(stringResource(R.string.new_ticket_btn_send))
        }
    }
}

/**
 * Emits nothing when there is no error, so the column's 16 dp spacing adds no empty gap for it.
 */
@Composable
private fun FieldError(error: UiText?) {
    if (error != null) Text(text = error.resolveCompose(), color = MaterialTheme.colorScheme.error)
}
