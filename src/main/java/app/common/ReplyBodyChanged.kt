package app.common

import j3.z_2

/**
 * Carries the new reply text as z_2; it replaces the reply body in the conversation state.
 */
data class ReplyBodyChanged(val newValue: z_2) : ConversationAction
