package app.navigation

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.account.AppState
import app.account.UserViewModel
import app.flow.RouteGraphBuilder
import app.graph.GraphBuilderLambda
import app.routes.BaseStartRoute
import app.routes.DashboardStartRoute

/**
 * Hosts the graph of [baseNavController], starting at [BaseStartRoute].
 */
@Composable
fun addRootGraph(
    rootNavController: NavHostController,
    baseNavController: NavHostController,
    appState: AppState,
    userViewModel: UserViewModel,
    modifier: Modifier,
) {
    NavHost(
        navController = baseNavController,
        startDestination = BaseStartRoute,
        modifier = modifier,
        builder = remember(baseNavController, userViewModel, appState, rootNavController) {
            GraphBuilderLambda(baseNavController, userViewModel, appState, rootNavController, 7)
        },
    )
}

/**
 * Hosts the "Dashboard" graph, starting at [DashboardStartRoute].
 *
 * @param dashboardNavController The [NavHostController] used for navigation within the
 * Dashboard graph.
 * @param userViewModel The [UserViewModel] passed on to the Dashboard destinations.
 */
@Composable
fun addDashboardGraph(
    dashboardNavController: NavHostController,
    appState: AppState,
    userViewModel: UserViewModel,
    modifier: Modifier,
    rootNavController: NavHostController,
) {
    NavHost(
        navController = dashboardNavController,
        startDestination = DashboardStartRoute,
        modifier = modifier,
        builder = remember(userViewModel, dashboardNavController, appState, rootNavController) {
            DashboardNavGraph(dashboardNavController, appState, userViewModel, rootNavController)
        },
    )
}

/**
 * Hosts the "Start" graph.
 *
 * @param rootNavController The [NavHostController] used for the root navigation graph.
 * @param startDestination The start destination of this graph.
 */
@Composable
fun addStartGraph(
    rootNavController: NavHostController,
    startDestination: Any,
    enterTransition: EnterTransition = EnterTransition.None,
    exitTransition: ExitTransition = ExitTransition.None,
    userViewModel: UserViewModel = hiltViewModel(),
) {
    // This controller is separate from rootNavController and goes only to the route builder. The
    // host itself is driven by rootNavController.
    val navController = rememberNavController()
    NavHost(
        navController = rootNavController,
        startDestination = startDestination,
        enterTransition = { enterTransition },
        exitTransition = { exitTransition },
        builder = remember(rootNavController, userViewModel, navController) {
            RouteGraphBuilder(rootNavController, userViewModel, navController, 13)
        },
    )
}
