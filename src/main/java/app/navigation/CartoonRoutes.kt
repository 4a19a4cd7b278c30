/*
 * Builds two base-screen route contents, cartoon details and favorites, each handing a ViewModel
 * from AppViewModelFactory to its screen and turning the screen's callbacks into navigate calls.
 * Details use two controllers: back and in-tab moves go through the base screen's controller,
 * while login, register and the player go on the root controller so they cover the whole base
 * screen.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.account.UserViewModel
import app.cartoon.CartoonViewModel
import app.cartoon.ui.CartoonScreen
import app.di.AppViewModelFactory
import app.navigation.screens.LoginScreen
import app.navigation.screens.RegisterScreen
import app.navigation.screens.VideoPlayerScreen
import app.state.UserState
import kotlinx.coroutines.flow.StateFlow

/**
 * A cartoon's details (CartoonScreen(cartoonId, cartoonSlug)), opened on the base screen's
 * controller. Back pops [navController]; login, register and the player are root destinations on
 * [rootNavController].
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun NavGraphs.cartoonRoute(
    scope: AnimatedContentScope,
    entry: NavBackStackEntry,
    userViewModel: UserViewModel,
    navController: NavHostController,
    rootNavController: NavHostController,
) {
    // The cast gives collectAsStateWithLifecycle a StateFlow, whose current value seeds the state.
    // Collection pauses while the lifecycle is below STARTED, and each new user state recomposes
    // the details screen.
    val userState by (userViewModel.userState as StateFlow<UserState>).collectAsStateWithLifecycle()
    // The player route is built from the cartoon's id and type alone; the callback's second
    // argument is not read. The daily-limit flag comes from a PriceViewModel that is requested
    // inline from the same factory.
    CartoonScreen(
        viewModel = viewModel<CartoonViewModel>(factory = AppViewModelFactory),
        userState = userState,
        onNavigateUp = { navController.navigateUp() },
        onNavigateToLoginScreen = { rootNavController.navigate(LoginScreen.INSTANCE) },
        onNavigateToRegisterScreen = { rootNavController.navigate(RegisterScreen.INSTANCE) },
        onNavigateToVideoPlayerScreen = { cartoon, _ -> rootNavController.navigate(VideoPlayerScreen(cartoon.id, cartoon.type)) },
        isDailyLimitReached = viewModel<app.account.PriceViewModel>(factory = AppViewModelFactory).state.collectAsStateWithLifecycle().value.isDailyLimitReached,
    )
}

/**
 * The favorites tab (FavoritesScreen) of the base screen: a bookmarked cartoon opens its details
 * on [navController], the base screen's controller.
 */
@Composable
fun NavGraphs.favoritesRoute(
    scope: AnimatedContentScope,
    entry: NavBackStackEntry,
    navController: NavHostController,
) {
    app.favorites.ui.FavoritesScreen(
        viewModel = viewModel<app.favorites.ui.FavoritesViewModel>(factory = AppViewModelFactory),
        onNavigateToCartoonScreen = { id -> navController.navigate(app.navigation.screens.CartoonScreen(id)) },
    )
}
