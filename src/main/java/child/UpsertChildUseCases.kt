package child

import provider.Provider

/**
 * Groups use cases related to child profile upsert operation.
 */
data class UpsertChildUseCases(
    val getChildProfileUseCase: Provider<*>,
    val upsertChildUseCase: Provider<*>,
)
