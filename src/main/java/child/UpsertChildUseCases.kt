package child

import injection.Provider

/**
 * Groups use cases related to child profile upsert operation.
 */
data class UpsertChildUseCases(
    val getChildProfileUseCase: Provider<ChildProfileRepositoryHolder>,
    val upsertChildUseCase: Provider<QuaraLinValidators>,
)
