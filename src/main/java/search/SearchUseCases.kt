/*
 * Groups Provider handles for the unfiltered-listing and search holders.
 */
package search

import javax.inject.Provider

data class SearchUseCases(
    val getUnfilteredCartoonsUseCase: Provider<UnfilteredCartoonsRepositoryHolder>,
    val searchCartoonsUseCase: Provider<SearchRepositoryHolder>
)
