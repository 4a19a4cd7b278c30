/*
 * Bundles the children and favorite-cartoon use cases, each reached through an inject.Provider.
 */
package favorites.usecases

import inject.Provider
import javax.inject.Inject

data class FavoritesUseCases @Inject constructor(
    val getChildrenUseCase: Provider<GetChildrenUseCase>,
    val getFavoriteCartoonsUseCase: Provider<GetFavoriteCartoonsUseCase>
)
