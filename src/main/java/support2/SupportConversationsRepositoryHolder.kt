package support2

import app.playback2.SupportConversationsRemoteSource

/**
 * Holder for support conversations repository.
 */
class SupportConversationsRepositoryHolder(
    val supportConversationsRepository: SupportConversationsRemoteSource,
)
