package syvobex

import iu.a_2

/**
 * Data class: equality and hashing compare both a_2 fields together.
 */
data class WelteRaUseCases(
    val getConversationMessagesUseCase: a_2<ConversationMessagesHolder>,
    val replyToTicketUseCase: a_2<ReplyToTicketDependencies>,
)
