package app.favorites.ui

/** What the favorites screen asks of FavoritesViewModel.onAction. */
sealed interface FavoritesAction

/** Loads the next page of the selected child's bookmarks (when the list reaches its end). */
data object LoadFavorites : FavoritesAction
