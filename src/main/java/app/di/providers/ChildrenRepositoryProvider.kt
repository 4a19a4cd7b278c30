package app.di.providers

import app.coredata.ChildrenFetcher
import kotlinx.coroutines.flow.flow

/**
 * Holds the given ChildrenFetcher under the name childrenRepository, and nothing else.
 */
class ChildrenRepositoryProvider(val childrenRepository: ChildrenFetcher) {
    /** The children list use case: one emission, the outcome of the children request. */
    operator fun invoke() = flow { emit(childrenRepository.getChildren()) }
}
