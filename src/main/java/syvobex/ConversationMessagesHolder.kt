package syvobex

import app.catalog.CommentAction
import app.fetch.ConversationMessagesRepository
import app.ui5.ComposeHelpers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import support.ticket.model.SupportMessage

/**
 * Holds the repository as a public property; the get-messages use case: one load of the
 * conversation's messages per collection.
 */
class ConversationMessagesHolder(
    val conversationMessagesRepository: ConversationMessagesRepository,
) {
    fun getConversationMessagesFlow(conversationId: String): Flow<CommentAction<List<SupportMessage>, ComposeHelpers>> = flow {
        emit(conversationMessagesRepository.getConversationMessages(conversationId))
    }
}
