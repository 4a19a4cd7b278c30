/*
 * Picks a destination's screen from an integer kind and wires its callbacks to two controllers:
 * navController for moves inside the current graph and baseNavController for the outer one. Each
 * callback sits in remember keyed on the controllers it captures, so it is rebuilt only when one
 * of them changes. One branch passes both controllers straight to its content instead of wrapping
 * them.
 */
package app.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import app.account.UserViewModel
import app.ui.BoundNavigationAction
import app.ui.cartoon.CartoonContent
import app.ui.composables.CartoonScreen
import app.ui.composables.DownloadsScreen
import app.ui.profile.ProfileScreen

/** Content of a destination, picked by [kind]. */
@Composable
fun RouteContentLambda(
    kind: Int,
    userViewModel: UserViewModel,
    navController: NavHostController,
    baseNavController: NavHostController,
) {
    // Values other than 0, 1 and 2 all fall through to the profile screen.
    when (kind) {
        0 -> {
            val onOpen = remember(navController) {
                NavigateActionCallback(navController, 11)
            }
            // Selection goes through the outer controller, while opening stays in the current
            // graph.
            val onSelect = remember(baseNavController) {
                NavigateArgCallback(baseNavController, 3)
            }
            DownloadsScreen(userViewModel, onOpen, onSelect)
        }

        1 -> {
            val navigateUp = remember(navController) {
                // NavigateUpFunction ignores this number, so any value behaves the same.
                NavigateUpFunction(5, navController)
            }
            val onBack = remember(navController) {
                NavigateActionCallback(navController, 2)
            }
            val onNext = remember(navController) {
                NavigateActionCallback(navController, 3)
            }
            val onClose = remember(navController) {
                NavigateActionCallback(navController, 4)
            }
            val onHome = remember(baseNavController) {
                BoundNavigationAction(15, baseNavController)
            }
            CartoonScreen(userViewModel, navigateUp, onBack, onNext, onClose, onHome)
        }

        2 -> {
            CartoonContent(userViewModel, navController, baseNavController)
        }

        else -> {
            val navigateUp = remember(navController) {
                NavigateUpFunction(10, navController)
            }
            // Keyed on both controllers because each NestedNavigateCallback holds both, and keying
            // on only one would keep a stale controller after the other changed.
            val onA = remember(baseNavController, navController) {
                NestedNavigateCallback(baseNavController, navController, 0)
            }
            val onB = remember(baseNavController, navController) {
                NestedNavigateCallback(baseNavController, navController, 1)
            }
            val onC = remember(baseNavController, navController) {
                NestedNavigateCallback(baseNavController, navController, 2)
            }
            ProfileScreen(userViewModel, navigateUp, onA, onB, onC)
        }
    }
}
