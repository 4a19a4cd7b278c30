package app.common

import androidx.compose.ui.text.input.TextFieldValue

/**
 * Carries the new reply text as TextFieldValue; it replaces the reply body in the conversation state.
 */
data class ReplyBodyChanged(val newValue: TextFieldValue) : ConversationAction
