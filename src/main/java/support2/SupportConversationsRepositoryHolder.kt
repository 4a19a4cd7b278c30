package support2

import app.catalog.CommentAction
import app.playback2.SupportConversationsRemoteSource
import app.ui5.ComposeHelpers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import weltera.WelteRa

/**
 * Holder for support conversations repository; the get-conversations use case: one load of the
 * user's conversations per collection.
 */
class SupportConversationsRepositoryHolder(
    val supportConversationsRepository: SupportConversationsRemoteSource,
) {
    fun loadConversations(): Flow<CommentAction<List<WelteRa>, ComposeHelpers>> = flow {
        emit(supportConversationsRepository.fetchSupportConversations())
    }
}
