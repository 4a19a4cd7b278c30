/*
 * Composes one of six route screens, chosen per instance by caseIndex, and hands each screen
 * callbacks built from NavigateToDestinationAction or NavigateActionCallback. Each callback lives
 * in composer.cache, keyed on composer.changed(navController). It therefore survives recomposition
 * and is rebuilt only for a new NavController. The integer passed to each action decides which
 * route the screen ends up opening.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.cache
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import cartoonlist.CartoonListScreen
import childlockui.ChildLockContent
import com.google.android.gms.internal.measurement.a4_2
import onboarding.OnboardingScreen
import status.StatusScreen

/**
 * Composable content of the navigation route selected by [caseIndex].
 * Callbacks are remembered per [navController] before the screen is invoked.
 */
class ScreenRouteComposable(
    val navController: NavController,
    val caseIndex: Int,
) : (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Any {
    override fun invoke(
        scope: AnimatedContentScope,
        key: NavBackStackEntry,
        composer: Composer,
        changed: Int,
    ): Any {
        // Any caseIndex other than 0 to 4 composes the second StatusScreen form, where the
        // callback goes to the first parameter instead of the second.
        when (caseIndex) {
            0 -> {
                val onNavigateUp = composer.cache<() -> Unit>(composer.changed(navController)) { navController::navigateUp }
                // Action 0 forwards whatever route object ChildLockContent emits straight to
                // navigate, and throws if that object is null.
                val onNavigate = composer.cache(composer.changed(navController)) { NavigateToDestinationAction(navController, 0) }
                ChildLockContent(onNavigateUp, onNavigate, null, null, composer, 0)
            }
            1 -> {
                // Action 5 opens DashboardScreen with StateMapper(8) as the options block.
                val onOpenDashboard = composer.cache(composer.changed(navController)) { NavigateActionCallback(navController, 5) }
                val onNavigateUp = composer.cache<() -> Unit>(composer.changed(navController)) { navController::navigateUp }
                StatusScreen(null, onOpenDashboard as () -> Unit, onNavigateUp, null, null, composer, 0, 25)
            }
            2 -> {
                val onNavigateUp = composer.cache<() -> Unit>(composer.changed(navController)) { navController::navigateUp }
                // Action 9 casts the argument to String and opens CartoonScreen, as action 8 does
                // in the next case.
                val onCartoonClick = composer.cache(composer.changed(navController)) { NavigateToDestinationAction(navController, 9) }
                a4_2.a(onNavigateUp, onCartoonClick, null, null, composer, 0)
            }
            3 -> {
                val onNavigateUp = composer.cache<() -> Unit>(composer.changed(navController)) { navController::navigateUp }
                val onCartoonClick = composer.cache(composer.changed(navController)) { NavigateToDestinationAction(navController, 8) }
                CartoonListScreen(onNavigateUp, onCartoonClick, null, null, composer, 0)
            }
            4 -> {
                // Action 13 opens BaseScreen with builder case 12. Action 14 opens
                // ChildLockScreen(BASE_SCREEN) with builder case 11.
                val onOpenBase = composer.cache(composer.changed(navController)) { NavigateActionCallback(navController, 13) }
                val onOpenChildLock = composer.cache(composer.changed(navController)) { NavigateActionCallback(navController, 14) }
                OnboardingScreen(onOpenBase as () -> Unit, onOpenChildLock as () -> Unit, null, composer, 0)
            }
            else -> {
                val onOpenBase = composer.cache(composer.changed(navController)) { NavigateActionCallback(navController, 12) }
                StatusScreen(onOpenBase as () -> Unit, null, null, null, null, composer, 0, 30)
            }
        }
        return Unit
    }
}
