/*
 * Shows the player with the shared user ViewModel; back pops the root controller, which is the one
 * that pushed the player.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.account.UserViewModel
import app.common.VideoPlayerScreen

/**
 * The video player (VideoPlayerScreen(cartoonId, cartoonType)), a root destination: its ViewModel
 * reads the route from the entry's saved state; leaving pops [rootNavController].
 */
@Composable
fun NavGraphs.videoPlayerRoute(
    scope: AnimatedContentScope,
    entry: NavBackStackEntry,
    userViewModel: UserViewModel,
    rootNavController: NavHostController,
) {
    // navigateUp returns to the root destination below the player, for example the base screen
    // from which details or downloads opened it.
    VideoPlayerScreen(
        userViewModel = userViewModel,
        onNavigateUp = { rootNavController.navigateUp() },
    )
}
