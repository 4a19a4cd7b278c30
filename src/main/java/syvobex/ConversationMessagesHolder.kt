package syvobex

import app.fetch.ConversationMessagesRepository

/**
 * Holds the repository as a public property with no logic of its own.
 */
class ConversationMessagesHolder(
    val conversationMessagesRepository: ConversationMessagesRepository,
)
