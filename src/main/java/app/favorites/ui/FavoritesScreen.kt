/*
 * Draws the state that FavoritesViewModel exposes as cartoons and sends every user choice back
 * through onAction, so only the view model changes what is shown. Picking a child chip sends
 * SelectedChildChanged, and reaching the list's last cartoon sends LoadFavorites. A tapped row
 * passes the cartoon's id out to navigation.
 */
package app.favorites.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil3.compose.AsyncImage

/**
 * The favorites tab: the user's children to choose from and the chosen child's bookmarked
 * cartoons, a page more each time the list's end shows; a cartoon opens its details.
 */
@Composable
fun FavoritesScreen(viewModel: FavoritesViewModel, onNavigateToCartoonScreen: (String) -> Unit) {
    val state by viewModel.cartoons.collectAsStateWithLifecycle()
    Column(Modifier.fillMaxSize().padding(horizontal = 12.dp)) {
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // One chip per child, marked selected when its index equals selectedChildIndex; with
            // no children the row is empty.
            state.children.forEachIndexed { index, child ->
                FilterChip(
                    selected = index == state.selectedChildIndex,
                    onClick = { viewModel.onAction(SelectedChildChanged(index, child)) },
                    label = { Text(child.fullName) },
                )
            }
        }
        // errorMessage shows above the list, apart from pageErrorMessage, which is appended after
        // the cartoons.
        state.errorMessage?.let { Text(it.asString()) }
        LazyColumn(Modifier.fillMaxSize(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            itemsIndexed(state.favorites) { index, cartoon ->
                if (index == state.favorites.lastIndex) LaunchedEffect(state.favorites.size) { viewModel.onAction(LoadFavorites) }
                Row(Modifier.fillMaxWidth().clickable { onNavigateToCartoonScreen(cartoon.id) }, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    AsyncImage(model = cartoon.posterUrl, contentDescription = null, modifier = Modifier.padding(4.dp))
                    Text(cartoon.titleEnglish)
                }
            }
            // The indicator is the last list item, below the cartoons loaded so far.
            if (state.isLoading) item { CircularProgressIndicator() }
            state.pageErrorMessage?.let { item { Text(it.asString()) } }
        }
    }
}
