/*
 * Adds the app's root destinations to a NavGraphBuilder when invoked, and each destination wires
 * its screen's callbacks to rootNavController. Forward moves that must not be undone go through
 * navigateClearing, which leaves only the new destination on the back stack; ordinary back uses
 * navigateUp. Most routes hand their scope, back-stack entry and controllers to lambdas in
 * NavGraphs.
 */
package app.flow

import androidx.compose.runtime.currentComposer
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import app.account.UserViewModel
import app.navigation.cartoonRoute
import app.navigation.videoPlayerRoute
import app.navigation.loginRouteLambda
import app.navigation.loginVerificationRouteLambda
import app.navigation.registerRouteLambda
import app.navigation.subscriptionRouteLambda
import app.navigation.screens.BaseScreen
import app.navigation.screens.ChildLockScreen
import app.navigation.screens.IntroVideoScreen
import app.shared.ChildLockScreen
import com.gartafen.dozabanesho.core.domain.models.ChildLockDestination

/**
 * Implements the builder function type, so an instance can be passed wherever a NavGraphBuilder
 * lambda is expected. Kind 13 registers the start graph on [rootNavController]: the intro video,
 * the child lock and the base screen. [navController] is the base screen's own controller; only
 * the base screen gets it.
 */
class RouteGraphBuilder(
    private val rootNavController: NavHostController,
    private val userViewModel: UserViewModel,
    private val navController: NavHostController,
    private val kind: Int,
) : (NavGraphBuilder) -> Unit {

    override fun invoke(builder: NavGraphBuilder) {
        // The when has only an else branch, so this graph is registered whatever value kind holds.
        when (kind) {
            else -> {
                // The intro video goes on to the child lock when the lock flag is on, otherwise to
                // the base screen (NavigateActionCallback 14 and 13); both clear the back stack, so
                // back never returns to the intro video or the lock.
                builder.composable<IntroVideoScreen> {
                    app.util3.ChildLockScreen(
                        onNavigateToBaseScreen = { rootNavController.navigateClearing(BaseScreen.INSTANCE) },
                        onNavigateToChildLockScreen = {
                            rootNavController.navigateClearing(ChildLockScreen(ChildLockDestination.BASE_SCREEN))
                        },
                    )
                }
                // Unlocking opens the base screen (NavigateActionCallback 12); the lock the dashboard
                // opens (NavigateActionCallback 9) goes back to the dashboard.
                builder.composable<ChildLockScreen> {
                    // Both the up callback and the dashboard callback pop one entry from the root
                    // controller.
                    ChildLockScreen(
                        onNavigateToBaseScreen = { rootNavController.navigateClearing(BaseScreen.INSTANCE) },
                        onNavigateUp = { rootNavController.navigateUp() },
                        onNavigateToDashboard = { rootNavController.navigateUp() },
                    )
                }
                // The base screen is decompiled: its view models are looked up when null.
                builder.composable<BaseScreen> {
                    // Both controllers are passed, the root one first and the base screen's own
                    // second.
                    app.util5.BaseScreen(
                        userViewModel, rootNavController, navController, null, null, e1.s_2(currentComposer), 0,
                    )
                }
                // Login, register and the code check (NavigateActionCallback 2/6 and 3/7; the
                // login form's NavigateToScreen).
                builder.composable<app.navigation.screens.LoginScreen> {
                    // this is the composable's scope and it is the NavBackStackEntry, from which
                    // the route's arguments can be read.
                    app.navigation.NavGraphs.loginRouteLambda(this, it, rootNavController)
                }
                builder.composable<app.navigation.screens.RegisterScreen> {
                    app.navigation.NavGraphs.registerRouteLambda(this, it, userViewModel, rootNavController)
                }
                builder.composable<app.navigation.screens.LoginVerificationScreen> {
                    app.navigation.NavGraphs.loginVerificationRouteLambda(this, it, userViewModel, rootNavController)
                }
                // The plans and buying (NavigateActionCallback 4 and 8).
                builder.composable<app.navigation.screens.SubscriptionScreen> {
                    app.navigation.NavGraphs.subscriptionRouteLambda(this, it, userViewModel, rootNavController)
                }
                // A cartoon's details opened on the root controller (search, deep links): back
                // pops this controller.
                builder.composable<app.navigation.screens.CartoonScreen> {
                    // rootNavController fills both controller parameters, so all of the cartoon
                    // screen's navigation happens on the root controller.
                    app.navigation.NavGraphs.cartoonRoute(this, it, userViewModel, rootNavController, rootNavController)
                }
                // The video player (NavigateActionCallback 11, a cartoon's play actions).
                builder.composable<app.navigation.screens.VideoPlayerScreen>(
                    typeMap = mapOf(kotlin.reflect.typeOf<com.gartafen.dozabanesho.core.domain.models.CartoonType>() to app.ui4.CartoonTypeNavType)
                ) {
                    // Type-safe routes need a NavType for a field of a custom type, so the typeMap
                    // above registers CartoonTypeNavType for CartoonType; without it, the route's
                    // CartoonType field cannot be read or written.
                    app.navigation.NavGraphs.videoPlayerRoute(this, it, userViewModel, rootNavController)
                }
                // The other root destinations (player,
                // subscription, search) are registered with their parts' screens once those
                // compile.
            }
        }
    }
}

/** Opens [route] as the only destination left: the back stack is popped up to the graph. */
private fun NavHostController.navigateClearing(route: Any) {
    // The graph id is read before navigating, and popUpTo that id with inclusive pops every entry
    // of the graph before route is pushed. For example, a stack holding only IntroVideoScreen
    // becomes just BaseScreen, and back from there leaves the graph.
    val graphId = graph.id
    navigate(route) {
        popUpTo(graphId) { inclusive = true }
    }
}
