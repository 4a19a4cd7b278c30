package syvobex

import dagger.Lazy

/**
 * Data class: equality and hashing compare both Lazy fields together.
 */
data class WelteRaUseCases(
    val getConversationMessagesUseCase: Lazy<ConversationMessagesHolder>,
    val replyToTicketUseCase: Lazy<ReplyToTicketDependencies>,
)
