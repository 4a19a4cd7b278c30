package app.di.providers

import app.coredata.ChildrenFetcher

/**
 * Holds the given ChildrenFetcher under the name childrenRepository, and nothing else.
 */
class ChildrenRepositoryProvider(val childrenRepository: ChildrenFetcher)
