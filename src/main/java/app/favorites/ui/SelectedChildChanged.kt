/*
 * Action carrying the chosen child's position and the child itself.
 */
package app.favorites.ui

import app.catalog.Child

data class SelectedChildChanged(val index: Int, val child: Child?) : FavoritesAction
