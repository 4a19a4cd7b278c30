/*
 * Builds the downloads tab from two flows of DownloadsViewModel plus the daily-limit flag of
 * PriceViewModel, and passes the ViewModel's action stream and handler to the screen. There are
 * two ways out: details stay on the base screen's controller, and playback opens on the root
 * controller.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.account.PriceViewModel
import app.di.AppViewModelFactory
import app.downloads.DownloadsViewModel
import app.downloads2.DownloadsScreen
import app.navigation.screens.CartoonScreen
import app.navigation.screens.VideoPlayerScreen
import com.gartafen.dozabanesho.core.domain.models.CartoonType

/**
 * The Downloads tab (NavItem.DOWNLOADS), on the base screen's controller. A cartoon of the
 * download history opens its details there; a downloaded file plays in the player, a root
 * destination, from the media items the ViewModel stored (the player's fixed id "-1001", as
 * NavigateActionCallback 11 opens it).
 */
@Composable
fun NavGraphs.downloadsRoute(
    scope: AnimatedContentScope,
    entry: NavBackStackEntry,
    navController: NavHostController,
    rootNavController: NavHostController,
) {
    val viewModel = viewModel<DownloadsViewModel>(factory = AppViewModelFactory)
    // The screen's state parameter comes from the downloads flow, and its downloads parameter
    // comes from the selection flow.
    val state by viewModel.downloads.collectAsStateWithLifecycle()
    val downloads by viewModel.selection.collectAsStateWithLifecycle()
    val usage by viewModel<PriceViewModel>(factory = AppViewModelFactory).state.collectAsStateWithLifecycle()
    // The player route always has the same fixed id and MOVIE type, whichever file was tapped, so
    // the route itself carries nothing about that file.
    DownloadsScreen(
        state = state,
        downloads = downloads,
        isDailyLimitReached = usage.isDailyLimitReached,
        actions = viewModel.actions,
        onAction = viewModel::onAction,
        onNavigateToCartoonScreen = { cartoon -> navController.navigate(CartoonScreen(cartoon.cartoonId)) },
        onNavigateToVideoPlayerScreen = { rootNavController.navigate(VideoPlayerScreen("-1001", CartoonType.MOVIE)) },
    )
}
