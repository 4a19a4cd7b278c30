/*
 * Registers the destinations reachable from the base screen on one NavGraphBuilder: a nested home
 * graph, the dashboard, cartoon details and the search, downloads and favorites tabs. The class is
 * itself a builder lambda, so the host can pass an instance where a graph-building block is
 * expected, and every route shares the view models and controllers given to the constructor.
 * baseNavController and rootNavController are handed on to the routes that take them.
 */
package app.graph

import androidx.compose.ui.Modifier
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import androidx.navigation.compose.rememberNavController
import app.account.AppState
import app.account.UserViewModel
import app.navigation.HomeNavGraph
import app.navigation.NavGraphs
import app.navigation.cartoonRoute
import app.navigation.downloadsRoute
import app.navigation.favoritesRoute
import app.navigation.searchTabRouteLambda
import app.navigation.addDashboardGraph
import app.navigation.screens.DashboardScreen
import app.navigation.screens.HomeScreen

/**
 * Implements the builder function type, so an instance can be passed wherever a NavGraphBuilder
 * lambda is expected. Kind 7 registers the base screen's tabs on [baseNavController]: the nested
 * home graph and the dashboard, which hosts its own graph.
 */
class GraphBuilderLambda(
    private val baseNavController: NavHostController,
    private val userViewModel: UserViewModel,
    private val appState: AppState,
    private val rootNavController: NavHostController,
    private val kind: Int,
) : (NavGraphBuilder) -> Unit {

    override fun invoke(builder: NavGraphBuilder) {
        // Every kind takes the same branch, so kind never changes which routes are registered.
        when (kind) {
            else -> {
                // The nested graph starts on HomeScreen, and its destinations are added inside
                // this block so that they belong to the nested graph rather than the outer one.
                builder.navigation<app.navigation.screens.HomeNavGraph>(
                    startDestination = HomeScreen.INSTANCE,
                ) {
                    // HomeNavGraph gets the same view models and baseNavController, so home
                    // screens navigate on the base screen's controller.
                    HomeNavGraph(userViewModel, appState, baseNavController).invoke(this)
                }
                builder.composable<DashboardScreen> {
                    // The dashboard gets its own remembered NavController, so its inner graph
                    // keeps a back stack apart from baseNavController; a plain Modifier adds no
                    // layout changes.
                    addDashboardGraph(
                        dashboardNavController = rememberNavController(),
                        appState = appState,
                        userViewModel = userViewModel,
                        modifier = Modifier,
                        rootNavController = rootNavController,
                    )
                }
                // A cartoon's details, opened on this controller by home (NavGraphs.homeRouteLambda).
                builder.composable<app.navigation.screens.CartoonScreen> { entry ->
                    NavGraphs.cartoonRoute(this, entry, userViewModel, baseNavController, rootNavController)
                }
                // The Search tab (NavItem.SEARCH), its filter choices from the core data.
                builder.composable<app.navigation.screens.SearchScreen> { entry ->
                    NavGraphs.searchTabRouteLambda(this, entry, appState, baseNavController)
                }
                // The Downloads tab (NavItem.DOWNLOADS): the queue and the download history.
                builder.composable<app.navigation.screens.DownloadsScreen> { entry ->
                    NavGraphs.downloadsRoute(this, entry, baseNavController, rootNavController)
                }
                // The favorites tab (NavItem.FAVORITES).
                builder.composable<app.navigation.screens.FavoritesScreen> { entry ->
                    NavGraphs.favoritesRoute(this, entry, baseNavController)
                }
                // The search, downloads and favorites tabs are registered with their parts'
                // screens once those compile.
            }
        }
    }
}
