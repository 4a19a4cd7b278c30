/*
 * Creates the user ViewModel once at the root and hands it, together with the root controller and
 * the intro-video start, to addStartGraph, which builds the graph.
 */
package app.navigation

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import app.account.UserViewModel
import app.navigation.screens.IntroVideoScreen

/**
 * The root navigation host: the start graph on [navController], opening on the intro video.
 *
 * [navDeepLinkUri] is the data URI of the launching intent (null when the app was not opened
 * through a link). No destination declares a deep link, so it is carried here and not used.
 */
@Composable
fun RootNavHost(
    navController: NavHostController,
    navDeepLinkUri: String?,
) {
    // Asked for here, where the activity is the ViewModelStoreOwner, so it comes from the
    // activity's factory (the app's DI graph) and lives as long as the activity.
    val userViewModel: UserViewModel = viewModel()
    // This runs on every recomposition, but viewModel() returns the same stored instance each
    // time, so the graph always receives one user ViewModel.
    addStartGraph(
        rootNavController = navController,
        startDestination = IntroVideoScreen.INSTANCE,
        userViewModel = userViewModel,
    )
}
