package app.flow

import androidx.compose.runtime.currentComposer
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import app.account.UserViewModel
import app.navigation.screens.BaseScreen
import app.navigation.screens.ChildLockScreen
import app.navigation.screens.IntroVideoScreen
import app.shared.AbstractEncoder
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
                // Unlocking opens the base screen (NavigateActionCallback 12).
                builder.composable<ChildLockScreen> {
                    AbstractEncoder.ChildLockScreen(
                        onNavigateToBaseScreen = { rootNavController.navigateClearing(BaseScreen.INSTANCE) },
                        onNavigateUp = { rootNavController.navigateUp() },
                    )
                }
                // The base screen is decompiled: its view models are looked up when null.
                builder.composable<BaseScreen> {
                    app.util5.BaseScreen(
                        userViewModel, rootNavController, navController, null, null, e1.s_2(currentComposer), 0,
                    )
                }
                // The other root destinations (login, register, verification, cartoon, player,
                // subscription, search) are registered with their parts' screens once those
                // compile.
            }
        }
    }
}

/** Opens [route] as the only destination left: the back stack is popped up to the graph. */
private fun NavHostController.navigateClearing(route: Any) {
    val graphId = graph.id
    navigate(route) {
        popUpTo(graphId) { inclusive = true }
    }
}
