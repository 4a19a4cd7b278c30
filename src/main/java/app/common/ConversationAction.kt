package app.common

/**
 * What the conversation screen asks of WelteRaViewModel.onAction.
 */
sealed interface ConversationAction

/** Loads the conversation's messages again. */
data object LoadConversation : ConversationAction

/** Sends the reply draft with its attachment, if any. */
data object SendReply : ConversationAction
