/*
 * Chooses a destination's screen from an integer kind and builds the navigation callbacks that
 * screen receives, each bound to the one NavHostController passed in. Every callback is created
 * inside remember keyed on that controller, so recompositions reuse the same objects until the
 * controller changes. A second composable draws a ready painter inside a Coil subcompose image
 * scope and takes its content scale from that scope.
 */
package app.navigation

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.navigation.NavHostController
import app.account.AppState
import app.account.UserViewModel
import app.ui.composables.AgeLimitSetting
import app.navigation.screens.DashboardWelcomeScreen
import app.ui.settings.SettingsScreen
import coil.compose.SubcomposeAsyncImageScope

/** Content of a destination that also needs [state], picked by [kind]. */
@Composable
fun RouteBuilderLambda(
    kind: Int,
    state: AppState,
    userViewModel: UserViewModel,
    navController: NavHostController,
) {
    // Only 0 and 1 are matched, so any other value, including negative ones, shows the settings
    // screen.
    when (kind) {
        0 -> {
            val onA = remember(navController) {
                NavigateActionCallback(navController, 6)
            }
            val onB = remember(navController) {
                NavigateActionCallback(navController, 7)
            }
            val onC = remember(navController) {
                NavigateActionCallback(navController, 8)
            }
            val onD = remember(navController) {
                NavigateActionCallback(navController, 9)
            }
            DashboardWelcomeScreen(state, userViewModel, onA, onB, onC, onD)
        }

        1 -> {
            val navigateUp = remember(navController) {
                // NavigateUpFunction ignores the number it is given, so this just calls navigateUp
                // on the controller.
                NavigateUpFunction(7, navController)
            }
            AgeLimitSetting(state, userViewModel, navigateUp)
        }

        else -> {
            val onA = remember(navController) {
                NavigateArgCallback(navController, 5)
            }
            val onB = remember(navController) {
                NavigateArgCallback(navController, 6)
            }
            val onC = remember(navController) {
                NavigateArgCallback(navController, 7)
            }
            SettingsScreen(userViewModel, state, onA, onB, onC)
        }
    }
}

/** Shows [painter] with the content scale of the surrounding async image. */
@Composable
fun SubcomposeAsyncImageScope.PainterImage(
    painter: Painter,
    contentDescription: String?,
    modifier: Modifier,
) {
    // contentScale is read from the SubcomposeAsyncImageScope receiver, so the image follows the
    // scale set on the enclosing async image.
    Image(
        painter = painter,
        contentDescription = contentDescription,
        modifier = modifier,
        contentScale = contentScale,
    )
}
